package com.jalvabex.hybrid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a hybrid plugin: the actions it serves and how it is registered. Each plugin package
 * lists its marked classes in its HBPluginRegisterImpl.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Plugin {
    boolean isAsync();

    boolean isPreLoad();

    String[] methods();
}

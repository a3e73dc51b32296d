/*
 * Annotation for classes that gives a list of method names and a preload flag; CLASS retention
 * keeps it in bytecode but out of runtime reflection.
 */
package com.ca.jalvabex.deliver.annoation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)//表示只能用在类上
@Retention(RetentionPolicy.CLASS)//编译时注解  标记在字节码上
public @interface RegisterPlugin {
    //方法名
    String[] methodName();
    //是否提前加载
    boolean preLoad();
}

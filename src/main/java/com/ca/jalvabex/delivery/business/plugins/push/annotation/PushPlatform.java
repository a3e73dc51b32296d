/*
 * Marker annotation with no members, kept in source only and dropped from class files.
 */
package com.ca.jalvabex.delivery.business.plugins.push.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushPlatform {
}

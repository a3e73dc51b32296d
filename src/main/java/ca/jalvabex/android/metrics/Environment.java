package ca.jalvabex.android.metrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行环境注解
 */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
}

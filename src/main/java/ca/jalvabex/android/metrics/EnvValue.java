/*
 * String constants naming the two environments, debug and release.
 */
package ca.jalvabex.android.metrics;

public class EnvValue {
    public static final String DEBUG = "debug";
    public static final String RELEASE = "release";
}

/*
 * isProdEnv returns true for every build; the flavour and build-type constants are not consulted.
 */
package com.ca.jalvabex.delivery.base;

public class BuildConfigCompat {
    private static final String FLAVOR_DELIVERY = "delivery";
    private static final String FLAVOR_SPEEDUP = "speedup";

    private static final String BUILD_TYPE_RELEASE = "release";

    public static boolean isProdEnv() {
        return true;
    }
}

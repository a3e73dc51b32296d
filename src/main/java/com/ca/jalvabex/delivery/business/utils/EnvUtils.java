/*
 * Holds a production domain URL and a list of environment names as private constants; getEnv, the
 * only public method, always returns the empty string.
 */
package com.ca.jalvabex.delivery.business.utils;

public class EnvUtils {

    private EnvUtils() {
    }

    private static final String PROD_DOMAIN_URL = "https://delivery.example/#/";
    private static final String[] envArray = {"beta01", "beta02", "beta03", "beta04", "beta05", "beta06", "beta07", "beta08", "beta09", "beta10", "beta20",
            "nerd01", "nerd02", "nerd03", "nerd04", "nerd05", "nerd06", "nerd07", "nerd08", "nerd09", "nerd10"};

    public static String getEnv() {
        return "";
    }

}

/*
 * Holds two-letter country code strings as constants; the private constructor prevents instances.
 */
package com.ca.jalvabex.delivery.widget;

public final class CountryCodeConstant {

    private CountryCodeConstant() {
    }

    //Canada
    public static final String COUNTRY_CODE_CA = "CA";
    //Australia
    public static final String COUNTRY_CODE_AU = "AU";

    public static final String COUNTRY_CODE_CHN = "CN";

    public static final String COUNTRY_CODE_US = "US";
}

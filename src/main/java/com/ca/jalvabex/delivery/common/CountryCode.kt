/*
 * Four country constants, each holding its two-letter code as a string.
 */
package com.ca.jalvabex.delivery.common

enum class CountryCode(val code:String) {
    COUNTRY_CODE_US("US"),
    COUNTRY_CODE_CA("CA"),
    COUNTRY_CODE_AU("AU"),
    COUNTRY_CODE_CHN("CN");

}

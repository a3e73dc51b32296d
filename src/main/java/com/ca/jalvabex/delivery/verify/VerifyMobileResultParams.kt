/*
 * Keys for the extras VerifyCodeInputActivity returns after a successful verification.
 */
package com.ca.jalvabex.delivery.verify

object VerifyMobileResultParams {
    const val PHONE_NUMBER = "phoneNumber"
    const val COUNTRY_CODE = "countryCode"
    const val COUNTRY_NAME = "countryName"
    const val FLAG = "flag"
}

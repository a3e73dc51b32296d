/*
 * Source values for VerifyCodeInputActivity, which matches only VERIFY_MOBILE explicitly.
 */
package com.ca.jalvabex.delivery.verify

object VerifySourceConstants {
    const val VERIFY_MOBILE = "CHECK_DEVICE"
    const val CHANGE_MOBILE = "CHANGE_BIND_MOBILE"
}

/*
 * Two integer status codes for mobile verification: success and cancel.
 */
package com.ca.jalvabex.delivery.verify

object VerifyMobileStatusCode {
    const val SUCCESS = 2001
    const val CANCEL = 2002
}

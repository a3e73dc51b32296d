/*
 * SMS-code send body; its four required strings are private and set only through the constructor.
 */
package com.ca.jalvabex.delivery.verify.usecase

import ca.jalvabex.android.mvp.usecase.Request

data class SendAuthCodeRequest(
        private val mobile: String,
        private val mobileCountryName: String,
        private val mobileCountryCode: String,
        private val source: String
) : Request()

/*
 * Mobile-change request body; captcha is required, and the new number and country fields default
 * to null.
 */
package com.ca.jalvabex.delivery.verify.usecase

import ca.jalvabex.android.mvp.usecase.Request

data class ModifyDelivererMobileRequest(
        val captcha: String,
        val newMobile: String? = null,
        val mobileCountryCode: String? = null,
        val mobileCountryName: String? = null
) : Request() {

}

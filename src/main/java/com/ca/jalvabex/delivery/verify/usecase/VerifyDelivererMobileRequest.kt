/*
 * Body for the mobile verification call, carrying only the captcha.
 */
package com.ca.jalvabex.delivery.verify.usecase

import ca.jalvabex.android.mvp.usecase.Request

data class VerifyDelivererMobileRequest(val captcha: String) : Request()

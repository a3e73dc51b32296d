/*
 * Holds the captcha code that the check use case sends on unchanged.
 */
package com.ca.jalvabex.delivery.captcha.usecase

import ca.jalvabex.android.mvp.usecase.Request

class CheckCaptchaCodeRequest(private val code:String) : Request() {
    fun getCaptchaCode() = code
}

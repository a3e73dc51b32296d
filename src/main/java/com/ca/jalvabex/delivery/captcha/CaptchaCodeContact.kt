/*
 * Pairs the captcha view and presenter: the presenter checks a typed code, and the view gets
 * success or failure.
 */
package com.ca.jalvabex.delivery.captcha

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView

interface CaptchaCodeContact {
    interface View : IView {
        fun checkCaptchaCodeSuccess()
        fun checkCaptchaCodeFailed()
    }

    interface Presenter : IPresenter<View> {
        fun checkCaptchaCode(code: String)
    }
}

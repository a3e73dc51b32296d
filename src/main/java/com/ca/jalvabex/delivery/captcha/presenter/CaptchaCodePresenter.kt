/*
 * Presenter that sends a typed captcha code to the server check and tells its attached view
 * whether it passed; if no view is attached, the result is dropped.
 */
package com.ca.jalvabex.delivery.captcha.presenter

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.delivery.captcha.CaptchaCodeContact
import com.ca.jalvabex.delivery.captcha.usecase.CheckCaptchaCodeRequest
import com.ca.jalvabex.delivery.captcha.usecase.CheckCaptchaCodeUseCase
import com.ca.jalvabex.delivery.common.callback.SilenceResultCallback

class CaptchaCodePresenter : MVPBasePresenter<CaptchaCodeContact.View>(),CaptchaCodeContact.Presenter {
    /**
     * Created on first check and tied to the presenter's lifecycle owner, so it is built only
     * after that owner is available.
     */
    private val checkCaptchaCodeUseCase by lazy {
        CheckCaptchaCodeUseCase(lifecycleOwnerCompat)
    }

    override fun checkCaptchaCode(code:String) {
        checkCaptchaCodeUseCase.execute(CheckCaptchaCodeRequest(code), object : SilenceResultCallback<Any, ExtraData>() {
            override fun onSuccess(result: BaseResponse2<Any, ExtraData>) {
                getView()?.checkCaptchaCodeSuccess()
            }

            // Business errors and API errors both lead to the same failed callback, so the view
            // cannot tell a wrong code from a network fault.
            override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Any, ExtraData>?) {
                getView()?.checkCaptchaCodeFailed()
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                getView()?.checkCaptchaCodeFailed()
            }

        })
    }

}

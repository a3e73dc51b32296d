/*
 * Confirms the deliverer's current mobile number with an SMS captcha. doVerify sends only the
 * captcha through VerifyDelivererMobileUseCase; the mobile and country arguments from the base
 * signature are not used. On success a toast is shown and success is called, while any error calls
 * fail.
 */
package com.ca.jalvabex.delivery.verify.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.im.business.utils.ToastUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.common.callback.SingleBizResultCallback
import com.ca.jalvabex.delivery.verify.usecase.VerifyDelivererMobileRequest
import com.ca.jalvabex.delivery.verify.usecase.VerifyDelivererMobileUseCase

class VerifyDelivererMobilePresenter(context: Context, lifecycleOwner: LifecycleOwner) :
    VerifyCodePresenter(context, lifecycleOwner) {

    /**
     * Created along with the presenter, and uses the same lifecycle owner as the use case in the
     * base class.
     */
    private val verifyMobileUseCase = VerifyDelivererMobileUseCase(lifecycleOwner, context)

    override fun doVerify(
        mobile: String,
        captcha: String,
        countryCode: String?,
        countryName: String?,
        success: (encryptMobile: String?) -> Unit,
        fail: () -> Unit,
    ) {
        val request = VerifyDelivererMobileRequest(
            captcha = captcha
        )
        verifyMobileUseCase.execute(request,
            object : SingleBizResultCallback<Any>() {
                override fun onSuccess(result: BaseResponse2<Any, ExtraData>) {
                    ToastUtils.showShortToastCenter(
                        context.getString(
                            R.string.verify_mobile_success
                        )
                    )
                    // The response is typed Any and never read, so there is no encrypted mobile to
                    // pass on, and an empty string is passed instead.
                    success.invoke("")
                }

                // The error code and message are dropped; the caller only learns that verification
                // failed.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<Any, ExtraData>?
                ) {
                    fail.invoke()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    fail.invoke()
                }
            })
    }
}

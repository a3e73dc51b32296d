/*
 * Changes the deliverer's bound mobile number once an SMS code is entered. doVerify builds a
 * ModifyDelivererMobileRequest from the new number, captcha and country fields, and runs it
 * through ModifyDelivererMobileUseCase. The callback ends in one of two ways: success with the
 * encrypted mobile from the response, or fail. The countdown, SMS sending and disposal come from
 * VerifyCodePresenter, so callers work with that base type and use this subclass for the bind
 * flow.
 */
package com.ca.jalvabex.delivery.verify.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.im.business.utils.ToastUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.common.callback.SingleBizResultCallback
import com.ca.jalvabex.delivery.verify.usecase.ModifyDelivererMobileRequest
import com.ca.jalvabex.delivery.verify.usecase.ModifyDelivererMobileResponse
import com.ca.jalvabex.delivery.verify.usecase.ModifyDelivererMobileUseCase

class BindMobileVerifyCodePresenter(context: Context, lifecycleOwner: LifecycleOwner) :
    VerifyCodePresenter(context, lifecycleOwner) {

    /**
     * Built once per presenter from the same lifecycle owner and context that the base class
     * receives.
     */
    private val modifyMobileUseCase = ModifyDelivererMobileUseCase(lifecycleOwner, context)

    override fun doVerify(
        mobile: String,
        captcha: String,
        countryCode: String?,
        countryName: String?,
        success: (encryptMobile: String?) -> Unit,
        fail: () -> Unit,
    ) {
        // The caller's countryCode is the area code and goes to mobileCountryCode, while
        // countryName fills the request's mobileCountryName field.
        val request =
            ModifyDelivererMobileRequest(
                captcha = captcha,
                newMobile = mobile,
                mobileCountryCode = countryCode,
                mobileCountryName = countryName
            )
        // Each of the three callback paths below ends in either success or fail.
        modifyMobileUseCase.execute(
            request,
            object : SingleBizResultCallback<ModifyDelivererMobileResponse>() {
                override fun onSuccess(result: BaseResponse2<ModifyDelivererMobileResponse, ExtraData>) {
                    ToastUtils.showShortToastCenter(
                        context.getString(
                            R.string.modify_mobile_success
                        )
                    )
                    // result.data is nullable, so success can receive null when the response has
                    // no body; the toast has already been shown by this point.
                    success.invoke(result.data?.encryptMobile)
                }

                // Business errors and API errors are handled the same way: neither the code nor
                // the message is passed on, and fail takes no arguments.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<ModifyDelivererMobileResponse, ExtraData>?
                ) {
                    fail.invoke()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    fail.invoke()
                }

            }
        )
    }
}

/*
 * Network use case that checks a captcha code. It gets a CheckCaptchaApi service for the
 * configured business domain and calls it with the request's code. Headers are generated from the
 * application context.
 */
package com.ca.jalvabex.delivery.captcha.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.FTRetrofitClientKtx
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.common.usecase.NetUseCase
import com.ca.jalvabex.delivery.widget.RequestUtils

import io.reactivex.Observable

class CheckCaptchaCodeUseCase(owner: LifecycleOwner) : NetUseCase<CheckCaptchaCodeRequest, Any, ExtraData>(owner) {
    override fun getObserver(request: CheckCaptchaCodeRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // Unlike CaptchaUseCase, this call adds no captcha retry and does not turn errors into
        // responses here.
        return FTRetrofitClientKtx.instance.getAnyService(ConfigManager.getInstance().bizDomain, CheckCaptchaApi::class.java).verifyCaptchaCode(request.getCaptchaCode(), RequestUtils.generateHeader (DeliveryApplication.getContext()))
    }
}

/*
 * Asks the server to send an SMS code by overriding the captcha use case's request hook, which
 * receives each SendAuthCodeRequest after the base class is given the lifecycle owner and context.
 */
package com.ca.jalvabex.delivery.verify.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.captcha.usecase.CaptchaUseCase
import com.ca.jalvabex.delivery.widget.RequestUtils
import io.reactivex.Observable

/**
 * 获取验证码
 */
class GetSmsCodeUseCase(owner: LifecycleOwner, private var context: Context?)
    : CaptchaUseCase<SendAuthCodeRequest, Any, ExtraData>(owner, context) {

    /**
     * Builds the service for the configured business domain on every call and adds headers from
     * the nullable context; Retrofit makes the request only once the Observable is subscribed.
     */
    override fun createRequestObserver(request: SendAuthCodeRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClient.getInstance()
                .getAnyService(ConfigManager.getInstance().bizDomain, SmsCodeApi::class.java)
                .getSmsCode(request, RequestUtils.generateHeader(context))

    }

}

/*
 * Verifies the deliverer's mobile with a captcha through the LoadingNetUseCase base. Unlike the
 * modify use case, it requires a non-null context.
 */
package com.ca.jalvabex.delivery.verify.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.FTRetrofitClientKtx
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.common.usecase.LoadingNetUseCase
import com.ca.jalvabex.delivery.widget.RequestUtils
import io.reactivex.Observable

/**
 * 校验配送员手机号码
 */
class VerifyDelivererMobileUseCase(lifecycleOwner: LifecycleOwner, private val context: Context)
    : LoadingNetUseCase<VerifyDelivererMobileRequest, Any, ExtraData>(lifecycleOwner, context) {

     /**
      * Creates the service for the configured business domain on every call and sends headers
      * built from the context; the returned Observable makes the request only once subscribed.
      */
     override fun getObserver(request: VerifyDelivererMobileRequest): Observable<BaseResponse2<Any, ExtraData>>  {
        return FTRetrofitClientKtx.instance
                .getAnyService(ConfigManager.getInstance().bizDomain, VerifyDelivererMobileService::class.java)
                .verifyMobile(request, RequestUtils.generateHeader(context))
    }
}

/*
 * Submits a mobile-number change through the LoadingNetUseCase base, which is given the lifecycle
 * owner and context. For each ModifyDelivererMobileRequest, getObserver supplies the Retrofit
 * Observable, whose data is a ModifyDelivererMobileResponse.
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
 * 更新配送员手机号
 */
class ModifyDelivererMobileUseCase(owner: LifecycleOwner, private var context: Context?)
    : LoadingNetUseCase<ModifyDelivererMobileRequest, ModifyDelivererMobileResponse, ExtraData>(owner, context) {

     /**
      * Uses the FTRetrofitClientKtx singleton, not FTRetrofitClient. The business domain is read
      * on every call, and headers are built from the nullable context.
      */
     override fun getObserver(request: ModifyDelivererMobileRequest): Observable<BaseResponse2<ModifyDelivererMobileResponse, ExtraData>> {
        return FTRetrofitClientKtx.instance
                .getAnyService(ConfigManager.getInstance().bizDomain, ModifyDelivererMobileService::class.java)
                .modifyMobile(request, RequestUtils.generateHeader(context))
    }


}

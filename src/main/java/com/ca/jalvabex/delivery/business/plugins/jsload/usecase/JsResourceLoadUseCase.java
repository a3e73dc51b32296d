/*
 * Connects the loading-config service to the NetUseCase2 base, which is given the owner's
 * lifecycle. Each execution builds the call against the gateway URL from WxAppIdInitiate and asks
 * for the fixed loading-config dataId.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.WxAppIdInitiate;
import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import io.reactivex.Observable;

public class JsResourceLoadUseCase extends NetUseCase2<JsResourceLoadRequest, JsLoadingConfigBean, ExtraData> {
    public JsResourceLoadUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<JsLoadingConfigBean, ExtraData>> getObserver(JsResourceLoadRequest request) {
        // The request argument is not read, so every execution fetches the same config. The
        // gateway URL is read again on each call rather than cached.
        String baseUrl = WxAppIdInitiate.getGateWayUrl();
        return FTRetrofitClient.getInstance().getAnyService(baseUrl, JsResourceLoadService.class).getConfigInfo(JsResourceLoadService.DATA_ID_LADING_INFO);
    }
}

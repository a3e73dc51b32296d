/*
 * Fetches one hot config entry: getObserver builds the GET call for the request's dataId and hands
 * the Observable to BaseNativeUseCase, which is bound to the LifecycleOwner given to the
 * constructor.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;
import com.jalvabex.hybrid.android.library.widget.HotConfigInfoBean;

import io.reactivex.Observable;

public class HotConfigUseCase extends BaseNativeUseCase<HotConfigRequest, HotConfigInfoBean, ExtraData> {

    public HotConfigUseCase(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<HotConfigInfoBean, ExtraData>> getObserver(HotConfigRequest requestValues) {
        // The service comes from the shared FTRetrofitClient with the inherited domain, and unlike
        // the POST calls no header map is sent.
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).netConfigInfo(
                requestValues.getDataId());
    }

}

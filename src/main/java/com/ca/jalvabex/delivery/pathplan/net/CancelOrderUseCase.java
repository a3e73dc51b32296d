/*
 * Turns a CancelOrderRequest into the cancelOrder call of PathPlanApiService. That service is
 * built by FTRetrofitClient for the use case's domain, and the call is sent with its headers. The
 * reply carries untyped Object data.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;


import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;

import io.reactivex.Observable;

/**
 * 取消订单
 */
public class CancelOrderUseCase extends BaseNativeUseCase<CancelOrderRequest, Object, ExtraData> {

    public CancelOrderUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(CancelOrderRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).cancelOrder(request, headers);
    }
}

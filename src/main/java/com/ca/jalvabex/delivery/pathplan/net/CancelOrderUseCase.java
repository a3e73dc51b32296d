package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 取消订单
 */
public class CancelOrderUseCase extends NetUseCase2<CancelOrderRequest, Object, ExtraData> {

    private String domain;
    private Map<String, String> headers;

    public CancelOrderUseCase(LifecycleOwner owner) {
        super(owner);
    }

    public void setRequestParams(String domain, Map<String, String> headers) {
        this.domain = domain;
        this.headers = headers;
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(CancelOrderRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).cancelOrder(request, headers);
    }
}

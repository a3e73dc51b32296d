/*
 * Posts an AcceptOrderRequest through the path-plan Retrofit service and yields an untyped Object
 * payload with ExtraData. The caller supplies the domain and headers through setRequestParams
 * before executing. getObserver reads both fields when NetUseCase2 asks for the request
 * observable, so skipping setRequestParams leaves them unset for the call.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import io.reactivex.Observable;

import java.util.Map;

public class AcceptOrderUseCase extends NetUseCase2<AcceptOrderRequest, Object, ExtraData> {

    private String domain;
    private Map<String, String> headers;

    public void setRequestParams(String domain, Map<String, String> headers){
        this.domain = domain;
        this.headers = headers;
    }

    public AcceptOrderUseCase(LifecycleOwner owner){
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(AcceptOrderRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).acceptOrder(request, headers);
    }
}

/*
 * Fetches the deliverer's order list by posting a RouterPlanRequest and yields a DeliverOrderList
 * with ExtraData. Both the domain and the headers come from setRequestParams, so it must be called
 * before each execution. PathPlanViewModel does this immediately before calling execute.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 订单列表
 */
public class RouterPlanUseCase extends NetUseCase2<RouterPlanRequest, DeliverOrderList, ExtraData> {

    private String domain;
    private Map<String, String> headers;

    public RouterPlanUseCase(LifecycleOwner owner) {
        super(owner);
    }

    public void setRequestParams(String domain, Map<String, String> headers){
        this.domain = domain;
        this.headers = headers;
    }

    @Override
    protected Observable<BaseResponse2<DeliverOrderList, ExtraData>> getObserver(RouterPlanRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).getRouterPlan(request, headers);
    }
}

package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;
import com.ca.jalvabex.delivery.pathplan.databean.OrderStatusBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 订单状态
 */
public class OrderStatusUseCase extends NetUseCase2<OrderStatusRequest, OrderStatusBean, ExtraData> {

    private String domain;
    private Map<String, String> headers;

    public OrderStatusUseCase(LifecycleOwner owner) {
        super(owner);
    }

    public void setRequestParams(String domain, Map<String, String> headers) {
        this.domain = domain;
        this.headers = headers;
    }

    @Override
    protected Observable<BaseResponse2<OrderStatusBean, ExtraData>> getObserver(OrderStatusRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).getDeliveryOrdersStatus(request, headers);
    }
}

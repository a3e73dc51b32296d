/*
 * Fetches one order's status. getObserver turns an OrderStatusRequest into the
 * getDeliveryOrdersStatus call of PathPlanApiService. That service is created by FTRetrofitClient
 * for the use case's domain, and the call is sent with its headers. The reply's data is an
 * OrderStatusBean, which NewOrderViewModel reads for status and crossing count.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.heatmap.usecase.BaseNativeUseCase;
import com.ca.jalvabex.delivery.pathplan.databean.OrderStatusBean;

import io.reactivex.Observable;

/**
 * 订单状态
 */
public class OrderStatusUseCase extends BaseNativeUseCase<OrderStatusRequest, OrderStatusBean, ExtraData> {

    public OrderStatusUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<OrderStatusBean, ExtraData>> getObserver(OrderStatusRequest request) {
        return FTRetrofitClient.getInstance().getAnyService(domain, PathPlanApiService.class).getDeliveryOrdersStatus(request, headers);
    }
}

/*
 * Carries the id of the order whose status OrderStatusUseCase fetches; NewOrderViewModel builds
 * one per query.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class OrderStatusRequest extends BaseRequest {
    private long orderId;

    public OrderStatusRequest(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}

/*
 * Request body for the accept-order call, carrying only the delivery order id on top of whatever
 * BaseRequest adds.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class AcceptOrderRequest extends BaseRequest {
    private long deliveryOrderId;

    public long getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(long deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }
}

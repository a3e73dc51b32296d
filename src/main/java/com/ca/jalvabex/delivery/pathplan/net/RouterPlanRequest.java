/*
 * Request body for the route plan call: a deliverer id plus isRefresh on top of the BaseRequest
 * fields. isRefresh is kept as a String, so callers choose its exact text.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class RouterPlanRequest extends BaseRequest {

    private long delivererId;
    private String isRefresh;

    public long getDelivererId() {
        return delivererId;
    }

    public void setDelivererId(long delivererId) {
        this.delivererId = delivererId;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }
}

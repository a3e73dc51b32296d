/*
 * Request body for the group route plan call, carrying a deliverer id on top of the BaseRequest
 * fields.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class GroupPathPlanRequest extends BaseRequest {

    private long delivererId;

    public long getDelivererId() {
        return delivererId;
    }

    public void setDelivererId(long delivererId) {
        this.delivererId = delivererId;
    }
}

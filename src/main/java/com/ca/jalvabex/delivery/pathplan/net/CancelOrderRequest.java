/*
 * Request body for cancelling an order, identified by sn and orderId. Its cancel reason type
 * starts as "2" unless setCancelOrderType replaces it.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

public class CancelOrderRequest extends BaseRequest {

    // 订单取消原因类型
    private String cancelOrderType = "2";

    private String sn;
    /**
     * A boxed Integer, so a caller may pass null to the constructor, unlike the primitive long id
     * in AcceptOrderRequest.
     */
    private Integer orderId;

    public CancelOrderRequest(String sn, Integer orderId) {
        this.sn = sn;
        this.orderId = orderId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCancelOrderType() {
        return cancelOrderType;
    }

    public void setCancelOrderType(String cancelOrderType) {
        this.cancelOrderType = cancelOrderType;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}

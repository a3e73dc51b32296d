package com.ca.jalvabex.delivery.business.event;

/**
 * 接单: the order a native screen accepted.
 */
public class AcceptNewOrderEvent {
    private String orderId;

    public AcceptNewOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}

package com.ca.jalvabex.delivery.business.event;

/**
 * 订单详情: a native screen asks the page to open an order's detail (answered by LaunchOrderDetail).
 */
public class OrderDetailEvent {
    private String orderId;
    private String orderSn;
    private String shippingType;
    private String source;

    public OrderDetailEvent(String orderId, String orderSn, String shippingType, String source) {
        this.orderId = orderId;
        this.orderSn = orderSn;
        this.shippingType = shippingType;
        this.source = source;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getSource() {
        return source;
    }
}

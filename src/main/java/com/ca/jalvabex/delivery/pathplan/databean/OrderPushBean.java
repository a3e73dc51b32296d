/*
 * Carries one order push message: a type string, the order id, an sn, a display message and a
 * nested content object. Only sn and the message have setters, so they are the only fields that
 * can be changed after the bean is read.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;

/**
 * 订单推送消息 Bean: the push message map that EventBusUtils turns into an OrderMessagePushEvent.
 */
public class OrderPushBean implements Serializable {
    /**
     * The type is kept as a free string; nothing here checks it against the listed values.
     */
    private String orderType;//new_order, auto_receive_order, strong_address ...
    private long orderId;
    private String sn;
    private String orderMessage;
    private OrderPushContentBean content;

    public String getOrderType() {
        return orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getSn() {
        return sn;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public OrderPushContentBean getContent() {
        return content;
    }

    @Override
    public String toString() {
        // The output includes content, so what it shows depends on OrderPushContentBean's own
        // toString.
        return "OrderPushBean{orderType='" + orderType + "', orderId=" + orderId + ", sn='" + sn
                + "', orderMessage='" + orderMessage + "', content=" + content + '}';
    }
}

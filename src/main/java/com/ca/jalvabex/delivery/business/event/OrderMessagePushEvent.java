/*
 * Wraps one OrderPushBean as a single object, storing the reference as given with no copy or null
 * check.
 */
package com.ca.jalvabex.delivery.business.event;

import com.ca.jalvabex.delivery.pathplan.databean.OrderPushBean;

/**
 * 订单推送消息事件
 */
public class OrderMessagePushEvent {

    private OrderPushBean orderPush;

    public OrderMessagePushEvent(OrderPushBean orderPush) {
        this.orderPush = orderPush;
    }

    public OrderPushBean getOrderPush() {
        return orderPush;
    }

    public void setOrderPush(OrderPushBean orderPush) {
        this.orderPush = orderPush;
    }

    @Override
    public String toString() {
        // String concatenation renders the bean through its own toString, or as null when none is
        // held.
        return "OrderMessagePushEvent{" +
                "orderPush=" + orderPush +
                '}';
    }
}

/*
 * Serializable payload of an order IM message: a summary text plus the order as an unparsed JSON
 * string, which callers decode themselves.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;

/**
 * 订单IM消息内容 Bean
 */
public class OrderPushContentBean implements Serializable {
    private String alertOther;//消息摘要
    private String order;//订单Json

    public String getAlertOther() {
        return alertOther;
    }

    public void setAlertOther(String alertOther) {
        this.alertOther = alertOther;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}

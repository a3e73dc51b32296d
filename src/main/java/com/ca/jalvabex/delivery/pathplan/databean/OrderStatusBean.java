package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;

/**
 * 订单状态: the order's status and how many of the deliverer's orders it crosses.
 */
public class OrderStatusBean implements Serializable {
    private int status;
    private int crossCount;

    public int getStatus() {
        return status;
    }

    public int getCrossCount() {
        return crossCount;
    }
}

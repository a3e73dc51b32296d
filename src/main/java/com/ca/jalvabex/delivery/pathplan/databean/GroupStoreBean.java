/*
 * Groups orders under one store, typed by the order subclass T so callers get their own
 * GroupOrderBean type back. It also holds the store's name, id, status and position.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import com.ca.jalvabex.delivery.pathplan.map.model.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家分组
 *
 * @param <T>
 */
public class GroupStoreBean<T extends GroupOrderBean> extends OrderBean {
    protected List<T> orders;//商家下的订单
    protected String restaurantName;//商家名
    protected long restaurantId;//商家id
    protected int orderStatus;//订单状态
    protected ILatLng position;//经纬度

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public long getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(long restaurantId) {
        this.restaurantId = restaurantId;
    }

    public List<T> getOrders() {
        // With no list set, each call returns a fresh ArrayList. Items added to it are not kept
        // until setOrders is called.
        if (orders == null) {
            return new ArrayList<>();
        }
        return orders;
    }

    public void setOrders(List<T> orders) {
        this.orders = orders;
    }

    public ILatLng getPosition() {
        return position;
    }

    public void setPosition(ILatLng position) {
        this.position = position;
    }
}

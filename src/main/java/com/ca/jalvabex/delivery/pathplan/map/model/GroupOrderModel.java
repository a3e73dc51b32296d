/*
 * Adds list and map UI state to a store-group order. It records whether the order is selected,
 * whether that selection came from a list tap, and how many orders share its position.
 */
package com.ca.jalvabex.delivery.pathplan.map.model;

import com.ca.jalvabex.delivery.pathplan.databean.GroupOrderBean;

/**
 * 商家分组中的订单, 带列表与地图上的选中状态
 */
public class GroupOrderModel extends GroupOrderBean {
    private boolean selected;//是否选中
    private boolean listClick;//是否由列表点击选中
    /**
     * The worked rule: three orders at one point give 3, while a lone order gives 0, not 1.
     */
    private int orderNum;//同一位置的订单数, 少于2个时为0

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isListClick() {
        return listClick;
    }

    public void setListClick(boolean listClick) {
        this.listClick = listClick;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}

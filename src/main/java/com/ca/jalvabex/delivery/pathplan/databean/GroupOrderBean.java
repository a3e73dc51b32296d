/*
 * Holds one order inside a store group and serves as the element type for GroupStoreBean's orders
 * list. Fields are protected, so subclasses read them directly. getSn is the only accessor with
 * logic.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import android.text.TextUtils;

import com.ca.jalvabex.delivery.pathplan.map.model.OrderBean;

/**
 * 商家分组中的每个具体订单
 */
public class GroupOrderBean extends OrderBean {
    protected long orderId;//订单id
    protected String sn;//格式化的订单号
    protected long deliverOrderId;//配送任务ID
    protected ILatLng position;//经纬度
    protected int orderStatus;//订单状态
    protected int orderType;//订单选择的地址类型
    protected long groupId;//组数据的id
    protected int shippingType;//外卖(1) 跑腿(2) 堂食点餐(3) 自提(4)
    /**
     * Takes precedence over sn in getSn whenever it is non-empty.
     */
    protected String takeNumber;//取餐号

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    // 有取餐号时优先返回取餐号
    public String getSn() {
        // Example: takeNumber "12" and sn "A-900" give "12". A null or empty takeNumber gives sn,
        // which may itself be null.
        if (!TextUtils.isEmpty(takeNumber)) {
            return takeNumber;
        }
        return sn;
    }

    /**
     * Stores the raw sn, but reading it back through getSn may return takeNumber instead.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getDeliverOrderId() {
        return deliverOrderId;
    }

    public void setDeliverOrderId(long deliverOrderId) {
        this.deliverOrderId = deliverOrderId;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ILatLng getPosition() {
        return position;
    }

    public void setPosition(ILatLng position) {
        this.position = position;
    }
}

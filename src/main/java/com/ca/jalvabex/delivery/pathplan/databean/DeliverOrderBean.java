/*
 * Holds one stop on a planned delivery route as plain getter/setter pairs with no checks.
 * MapCommonUtils copies most fields into a ResponseNewRouteEvent and compares deliverOrderType and
 * position of consecutive stops to merge them.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import com.ca.jalvabex.delivery.pathplan.map.model.OrderBean;

import java.io.Serializable;

/**
 * Java serialization of this bean fails with NotSerializableException if the object held in
 * position is not itself serializable.
 */
public class DeliverOrderBean extends OrderBean implements Serializable {
    private long deliverOrderId;//配送任务ID
    private String deliverOrderName;//配送名称
    private String deliverOrderTime;//要求配送时间
    /**
     * getResponseNewRouteEvent only merges consecutive stops while this value matches the first
     * stop's.
     */
    private int deliverOrderType;//到店1，到用户2
    /**
     * jumpToOrderDetail sends this as the id extra and as a string on the event bus.
     */
    private long id;//原始订单ID
    /**
     * Same scale as PathPlanConstants.SHIPPING_TYPE_PICK, which is 4. jumpToOrderDetail sends it
     * as an intent extra.
     */
    private int shippingType;//配送类型(1外卖，2跑腿)
    /**
     * Passed with the detail jump over the event bus, but not copied by assembleData.
     */
    private String sn;//订单号
    /**
     * Unlike GroupOrderBean, getSn here never prefers this value over sn.
     */
    private String takeNumber;
    private long userId;//用户ID
    private String userName;//用户名
    /**
     * These three times are copied unchanged into the route event and default to 0 when unset.
     */
    private long mealTime;//取餐时间(预约订单展示)
    private long appointedAt;//预约时间开始(预约订单展示)
    private long appointedEnd;//预约时间结束(预约订单展示)
    private String deliverRemark;//配送商家地址备注
    private String deliverAddress;//配送用户收货地址
    /**
     * Compared with ILatLng.equal in getResponseNewRouteEvent. A null value on the first stop
     * prevents any merging.
     */
    private ILatLng position;//经纬度
    private String deliverUserFirstRemark;//配送用户门牌号
    private String deliverUserSecondRemark;//配送用户收货人备注
    /**
     * Checkbox state, false by default; assembleData does not copy it.
     */
    private boolean selected = false;//控制选择框

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public long getMealTime() {
        return mealTime;
    }

    public void setMealTime(long mealTime) {
        this.mealTime = mealTime;
    }

    public long getAppointedAt() {
        return appointedAt;
    }

    public void setAppointedAt(long appointedAt) {
        this.appointedAt = appointedAt;
    }

    public long getAppointedEnd() {
        return appointedEnd;
    }

    public void setAppointedEnd(long appointedEnd) {
        this.appointedEnd = appointedEnd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getDeliverOrderId() {
        return deliverOrderId;
    }

    public void setDeliverOrderId(long deliverOrderId) {
        this.deliverOrderId = deliverOrderId;
    }

    public String getDeliverOrderName() {
        return deliverOrderName;
    }

    public void setDeliverOrderName(String deliverOrderName) {
        this.deliverOrderName = deliverOrderName;
    }

    public String getDeliverOrderTime() {
        return deliverOrderTime;
    }

    public void setDeliverOrderTime(String deliverOrderTime) {
        this.deliverOrderTime = deliverOrderTime;
    }

    public int getDeliverOrderType() {
        return deliverOrderType;
    }

    public void setDeliverOrderType(int deliverOrderType) {
        this.deliverOrderType = deliverOrderType;
    }

    public ILatLng getPosition() {
        return position;
    }

    public void setPosition(ILatLng position) {
        this.position = position;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliverUserFirstRemark() {
        return deliverUserFirstRemark;
    }

    public void setDeliverUserFirstRemark(String deliverUserFirstRemark) {
        this.deliverUserFirstRemark = deliverUserFirstRemark;
    }

    public String getDeliverUserSecondRemark() {
        return deliverUserSecondRemark;
    }

    public void setDeliverUserSecondRemark(String deliverUserSecondRemark) {
        this.deliverUserSecondRemark = deliverUserSecondRemark;
    }

    /**
     * assembleData logs this string. It shows only a subset of fields, so sn, user name and the
     * times are absent from that log line.
     */
    @Override
    public String toString() {
        return "DeliverOrderBean{" +
                "deliverOrderId=" + deliverOrderId +
                ", deliverOrderName='" + deliverOrderName + '\'' +
                ", deliverOrderTime='" + deliverOrderTime + '\'' +
                ", deliverOrderType=" + deliverOrderType +
                ", deliverRemark='" + deliverRemark + '\'' +
                ", deliverAddress='" + deliverAddress + '\'' +
                ", position=" + position +
                ", shippingType=" + shippingType +
                ", userId=" + userId +
                ", selected=" + selected +
                '}';
    }
}

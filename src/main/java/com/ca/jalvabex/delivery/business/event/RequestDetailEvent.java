/*
 * Holds a source string, an int shipping type and a long id, all set together by the constructor
 * and individually replaceable through setters.
 */
package com.ca.jalvabex.delivery.business.event;

/**
 * 长订单详情
 */
public class RequestDetailEvent {
 private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * These primitives cannot be null, and the only constructor assigns them along with source.
     */
    private int shippingType;
    private long id;

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RequestDetailEvent(String source,int shippingType, long id) {
        this.source = source;
        this.shippingType = shippingType;
        this.id = id;
    }

    @Override
    public String toString() {
        // Lists shipping type and id before source and wraps source in single quotes, so a null
        // source prints as 'null'.
        return "RequestDetailEvent{" +
                "shippingType=" + shippingType +
                ", id=" + id +
                ", source='" + source + '\'' +
                '}';
    }
}

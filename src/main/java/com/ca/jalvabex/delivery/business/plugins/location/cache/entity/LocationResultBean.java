/*
 * Location result holding a code and either a Location or an error message. isSucceed requires
 * both code 0 and a non-null location.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.entity;

import android.location.Location;

import java.io.Serializable;

/**
 * 前台定位服务广播的定位结果，code 为 0 表示成功
 */
public class LocationResultBean implements Serializable {
    private int code;
    /**
     * transient leaves the Location out of Java serialization. A deserialized copy therefore has a
     * null location, and its isSucceed is false.
     */
    private transient Location location;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSucceed() {
        return code == 0 && location != null;
    }
}

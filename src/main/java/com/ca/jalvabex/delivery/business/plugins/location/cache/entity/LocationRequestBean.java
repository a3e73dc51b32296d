/*
 * One location report, built only through the nested Builder. The Builder fills it from a raw
 * Location, a LocationFailBean, a LocationResultBean or a stored CacheLocation. Code 0 marks a fix
 * with coordinates, while the failure paths set a code and errorMsg but never the coordinates.
 * time and actionAt start out equal, and only actionAt has a setter for later changes.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.entity;

import android.location.Location;

import java.io.Serializable;

/**
 * 上报给服务端和页面的一条定位，code 为 0 表示定位成功
 */
public class LocationRequestBean implements Serializable {
    private int code;
    private double latitude;
    private double longitude;
    private long time;
    private long actionAt;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public long getActionAt() {
        return actionAt;
    }

    public void setActionAt(long actionAt) {
        this.actionAt = actionAt;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public static final class Builder {
        /**
         * Each builder wraps a single bean, and build returns that same instance. Calling setData
         * after build therefore changes the bean that was already handed out.
         */
        private final LocationRequestBean bean = new LocationRequestBean();

        public Builder setData(Location location) {
            bean.code = 0;
            bean.latitude = location.getLatitude();
            bean.longitude = location.getLongitude();
            bean.time = location.getTime();
            bean.actionAt = location.getTime();
            return this;
        }

        public Builder setData(LocationFailBean failBean) {
            bean.code = failBean.getCode();
            bean.errorMsg = failBean.getErrorMsg();
            // A failure carries no fix time, so the current wall-clock time is used for both time
            // and actionAt.
            bean.time = System.currentTimeMillis();
            bean.actionAt = bean.time;
            return this;
        }

        /**
         * For example, a result with code 0 but a null location fails isSucceed, so it becomes
         * code -1 with the result's message. A result with code 3 stays code 3.
         */
        public Builder setData(LocationResultBean resultBean) {
            if (resultBean.isSucceed()) {
                setData(resultBean.getLocation());
            } else {
                // Code 0 without a location is no fix either, so it is not reported as one.
                bean.code = resultBean.getCode() == 0 ? -1 : resultBean.getCode();
                bean.errorMsg = resultBean.getErrorMsg();
                bean.time = System.currentTimeMillis();
                bean.actionAt = bean.time;
            }
            return this;
        }

        public Builder setData(CacheLocation cacheLocation) {
            bean.code = cacheLocation.getCode();
            bean.latitude = cacheLocation.getLat();
            bean.longitude = cacheLocation.getLng();
            bean.time = cacheLocation.getTime();
            bean.actionAt = cacheLocation.getTime();
            bean.errorMsg = cacheLocation.getError();
            return this;
        }

        public LocationRequestBean build() {
            return bean;
        }
    }
}

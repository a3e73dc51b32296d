/*
 * Location failure record with a fixed code, where -1 means no permission and -2 means an empty
 * result, plus an optional message. LocationRequestBean.Builder turns it into a report stamped
 * with the current time.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.entity;

/**
 * 定位失败信息
 */
public class LocationFailBean {
    //没有定位权限
    public static final int CODE_FAIL_PERMISSION_DENIED = -1;
    //定位结果为空
    public static final int CODE_FAIL_LOCATION_NULL = -2;

    private final int code;
    private String errorMsg;

    public LocationFailBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

/*
 * Eagerly created, process-wide singleton holding the last user location passed to setLatLng.
 * getLatLng returns null until the first set.
 */
package com.ca.jalvabex.delivery.pathplan;

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;

/**
 * 记录用户位置信息管理员
 */
public class UserInfoMananger {
    private static UserInfoMananger instance = new UserInfoMananger();
    private ILatLng latLng;

    private UserInfoMananger() {
    }

    public static UserInfoMananger getInstance() {
        return instance;
    }

    public ILatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ILatLng latLng) {
        this.latLng = latLng;
    }
}

/*
 * Room entity for table CACHE_LOCATION, storing one location result. It is built from a
 * LocationRequestBean through the ignored constructor, and
 * LocationRequestBean.Builder.setData(CacheLocation) turns it back into a report. Room itself uses
 * the no-argument constructor and the setters.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 无网时缓存的定位数据，表 CACHE_LOCATION
 */
@Entity(tableName = "CACHE_LOCATION")
public class CacheLocation {
    /**
     * The id is a boxed Long left null on new rows, so Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private int code;
    private double lat;
    private double lng;
    private long time;
    private String error;
    private String userId;

    public CacheLocation() {
    }

    /**
     * Ignore hides this constructor from Room. It copies the code, coordinates, time and error,
     * but leaves id and userId null.
     */
    @Ignore
    public CacheLocation(LocationRequestBean bean) {
        code = bean.getCode();
        lat = bean.getLatitude();
        lng = bean.getLongitude();
        time = bean.getTime();
        error = bean.getErrorMsg();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

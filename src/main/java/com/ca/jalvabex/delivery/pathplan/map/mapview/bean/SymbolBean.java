/*
 * Mutable holder for one map symbol: an id, a position, an icon name and the view the icon is
 * drawn from. Every field starts unset (0 or null) until its setter is called, and nothing here
 * checks that the fields agree with each other.
 */
package com.ca.jalvabex.delivery.pathplan.map.mapview.bean;

import android.view.View;

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;

/**
 * 地图上的一个图标: 位置, 图标名和用来生成图标的 View
 */
public class SymbolBean {
    private long id;
    private ILatLng latLng;
    private String iconName;
    private View view;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ILatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(ILatLng latLng) {
        this.latLng = latLng;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}

/*
 * Drawing operations a map view exposes: a coloured polyline through points, a view-backed marker,
 * and symbols whose icons are rendered from views.
 */
package com.ca.jalvabex.delivery.pathplan.map.mapview;

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;

import java.util.List;

/**
 * MapViewOperation
 * 地图上标记点管理级 描绘路径管理器
 */

public interface MapViewOperation {

    //绘制线路
    void drawPath(List<ILatLng> points, int line_color, float width);
    //绘制marker 依附于view
    void drawMarker(MarkerView markerView);

    void drawSymbolIcons(List<SymbolBean> beans);

}

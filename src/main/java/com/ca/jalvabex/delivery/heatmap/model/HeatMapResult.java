/*
 * Mutable holder that pairs the heat area GeoJSON string with the surcharge data. Each is set on
 * its own through a setter.
 */
package com.ca.jalvabex.delivery.heatmap.model;

/**
 * 热力图数据与加价区域合并后的结果, 任一项请求失败时为 null
 */
public class HeatMapResult {
    private String geoJson;
    private HeatMapPrice mapPrice;

    public String getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }

    public HeatMapPrice getMapPrice() {
        return mapPrice;
    }

    public void setMapPrice(HeatMapPrice mapPrice) {
        this.mapPrice = mapPrice;
    }
}

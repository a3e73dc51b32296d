package com.ca.jalvabex.delivery.heatmap.model;

/**
 * 热力图数据: 热力区域的 GeoJSON FeatureCollection
 */
public class HeatMapDataV2 {
    private String geoJson;

    public String getGeoJson() {
        return geoJson;
    }
}

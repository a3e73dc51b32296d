package com.ca.jalvabex.delivery.heatmap.model;

/**
 * 地图点击位置的逆地理编码结果
 */
public class GeoResult {
    public String title;//地点名
    public String desc;//完整地址
    public double lineDistance;//与用户位置的直线距离(km)
}

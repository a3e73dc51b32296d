/*
 * Serializable latitude/longitude pair used for marker positions, route lines and map bounds. Two
 * positions are compared through equal(), which checks both coordinates with Double.compare, and
 * hashCode is built from the same two values.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;

/**
 * 经纬度
 */
public class ILatLng implements Serializable {
    private double latitude;
    private double longitude;

    public ILatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 经纬度都相同时视为同一位置
     */
    public boolean equal(ILatLng other) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return other != null
                && Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    /**
     * Agrees with equal(), so a position can be part of a map key.
     */
    @Override
    public int hashCode() {
        // Values equal under Double.compare give the same Double.hashCode, so (1.0, 2.0) always
        // hashes to 31*h(1.0)+h(2.0).
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "ILatLng{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}

package ca.jalvabex.android.utils;

import android.location.Location;

/**
 * 距离计算
 */
public class DistanceUtils {

    private DistanceUtils() {
    }

    /**
     * True when the two locations lie within rangeKm kilometres of each other.
     */
    public static boolean isInRange(Location from, Location to, double rangeKm) {
        if (from == null || to == null) {
            return false;
        }
        return from.distanceTo(to) / 1000d <= rangeKm;
    }
}

package com.ca.jalvabex.delivery.business.plugins.location.impl;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

/**
 * 最后已知位置的读取与比较
 */
public class LocationUtils {

    private static final long TWO_MINUTES = 2 * 60 * 1000;

    private LocationUtils() {
    }

    /**
     * Null when the provider has no fix, or is unknown or not allowed.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastLocationFor(LocationManager locationManager, String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * True when location is a better fix than currentBestLocation: newer by over two minutes, or
     * more accurate, or as accurate and newer, or newer and not much less accurate from the same
     * provider.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = TextUtils.equals(location.getProvider(), currentBestLocation.getProvider());
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else {
            return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
        }
    }
}

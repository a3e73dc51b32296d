/*
 * Static checks around runtime permissions and device location. They cover whether permissions are
 * granted, whether GPS or network location is switched on, and whether a rationale should be
 * shown, plus intents that open the location or app settings screens. The Activity-based helpers
 * build on the Context-based ones, and none of them requests a permission itself.
 */
package com.ca.jalvabex.delivery.business.plugins.location.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限与定位服务检查
 */
public class CheckPermissionUtils {

    private CheckPermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // Works with any Context. Only the granted state counts, so both a denied permission and
        // one never requested give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fine or coarse location is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * GPS or network provider switched on.
     */
    public static boolean isLocationServiceAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // The two providers are checked by name, so GPS off with network on still counts as
        // available.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * False when the location service is off; the system location settings are opened then.
     */
    public static boolean checkAndSetLocationService(Activity activity) {
        if (isLocationServiceAvailable(activity)) {
            return true;
        }
        // The settings screen is started and false is returned at once. The user's choice is not
        // reported back, so the caller has to check again afterwards.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return false;
    }

    public static boolean shouldShowLocationRequest(Activity activity) {
        // True if a rationale is suggested for either location permission. ActivityCompat returns
        // false both before any request and after a permanent denial, so a false result alone does
        // not tell those two cases apart.
        return shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * True when the permission is not granted.
     */
    public static boolean checkPermissionDenied(Activity activity, String permission) {
        return !hasPermission(activity, permission);
    }

    /**
     * The sense is inverted here: true means read access is missing, and
     * checkWriteExternalPermission works the same way.
     */
    public static boolean checkReadExternalPermission(Activity activity) {
        return checkPermissionDenied(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowReadExternalRequestPermissionRationale(Activity activity) {
        return shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkWriteExternalPermission(Activity activity) {
        return checkPermissionDenied(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void startPermissionSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app, so the details page opens for it directly rather than
        // the generic settings list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

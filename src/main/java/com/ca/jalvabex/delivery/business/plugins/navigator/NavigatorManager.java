/*
 * Finds which of Google Maps and Waze are installed and starts navigation in one of them, using an
 * ACTION_VIEW intent pinned to that app's package. The map from checkGoogleMapAndWazeAppExit feeds
 * the picker list, and the chosen name is passed back to navigate. The listener hears success once
 * the activity starts, or the exception message if starting it fails.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查已安装的手机导航软件（Google Maps、Waze）并跳转导航
 */
public class NavigatorManager {

    public static final String GOOGLE_MAP_NAME = "Google Maps";
    public static final String WAZE_NAME = "Waze";
    private static final String GOOGLE_MAP_PACKAGE = "com.google.android.apps.maps";
    private static final String WAZE_PACKAGE = "com.waze";

    private final Activity activity;

    public NavigatorManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Installed navigation apps: the name shown in the picker mapped to the value saved as
     * "cacheNavigatorSelect" ("1" Google Maps, "2" Waze).
     */
    public Map<String, String> checkGoogleMapAndWazeAppExit() {
        // LinkedHashMap keeps Google Maps before Waze, so getAvailableApps lists them in that
        // order. An empty map means neither app is installed.
        Map<String, String> map = new LinkedHashMap<>();
        if (isInstalled(GOOGLE_MAP_PACKAGE)) {
            map.put(GOOGLE_MAP_NAME, "1");
        }
        if (isInstalled(WAZE_PACKAGE)) {
            map.put(WAZE_NAME, "2");
        }
        return map;
    }

    public List<String> getAvailableApps() {
        return new ArrayList<>(checkGoogleMapAndWazeAppExit().keySet());
    }

    /**
     * mode "1" navigates to latlng ("lat,lng"), "2" to desName; a mapUrl opens in the chosen app
     * as it is.
     */
    public void navigate(String mapUrl, String appName, String latlng, String desName, String mode,
                         LaunchNavigatorListener listener) {
        Uri uri;
        // For example, mode "1" with latlng "1.3,103.8" gives google.navigation:q=1.3%2C103.8. Any
        // other mode, including null, navigates to desName instead.
        String destination = "1".equals(mode) ? latlng : desName;
        if (!TextUtils.isEmpty(mapUrl)) {
            uri = Uri.parse(mapUrl);
        } else if (WAZE_NAME.equals(appName)) {
            uri = Uri.parse("1".equals(mode) ? "https://waze.com/ul?ll=" + Uri.encode(latlng) + "&navigate=yes"
                    : "https://waze.com/ul?q=" + Uri.encode(desName) + "&navigate=yes");
        } else {
            uri = Uri.parse("google.navigation:q=" + Uri.encode(destination));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any appName other than Waze, including null, targets the Google Maps package, even when
        // only a mapUrl is given.
        intent.setPackage(WAZE_NAME.equals(appName) ? WAZE_PACKAGE : GOOGLE_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing app or an unhandled URI makes startActivity throw. The exception is reported
        // to the listener instead of crashing.
        try {
            activity.startActivity(intent);
            if (listener != null) {
                listener.success();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.error(e.getMessage());
            }
        }
    }

    /**
     * address_type "1" navigates to latlng, "2" to address.
     */
    public void navigate(String navigatorName, String latlng, String address, String address_type,
                         LaunchNavigatorListener listener) {
        navigate(null, navigatorName, latlng, address, address_type, listener);
    }

    private boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks only for basic package info, since the lookup serves purely as an
            // existence test.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Converts an orientation name from a plugin call into an ActivityInfo constant and applies it to
 * the given Activity. The names are matched exactly and are case-sensitive, so "Landscape" matches
 * nothing. A name that matches none of the seven constants leaves the current orientation
 * unchanged.
 */
package com.jalvabex.hybrid.android.library.plugin.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Orientation接口工具类
 */
public class OrientationPluginUtil {

    /**
     * Any：自适应方向
     */
    private static final String ANY = "any";
    /**
     * LandscapePrimary (SCREEN_ORIENTATION_LANDSCAPE)
     */
    private static final String LANDSCAPE_PRIMARY = "landscape-primary";
    /**
     * PortraitPrimary (SCREEN_ORIENTATION_PORTRAIT)
     */
    private static final String PORTRAIT_PRIMARY = "portrait-primary";
    /**
     * Landscape (SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
     */
    private static final String LANDSCAPE = "landscape";
    /**
     * Portrait (SCREEN_ORIENTATION_SENSOR_PORTRAIT)
     */
    private static final String PORTRAIT = "portrait";
    /**
     * LandscapeSecondary (SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
     */
    private static final String LANDSCAPE_SECONDARY = "landscape-secondary";
    /**
     * PortraitSecondary (SCREEN_ORIENTATION_REVERSE_PORTRAIT)
     */
    private static final String PORTRAIT_SECONDARY = "portrait-secondary";

    private OrientationPluginUtil() {
    }

    /**
     * 设置屏幕方向
     */
    public static void setRequestedOrientation(Activity activity, String orientation) {
        // A null orientation throws a NullPointerException here, because equals is called on the
        // argument itself.
        if (orientation.equals(ANY)) {
            // "any" maps to UNSPECIFIED, which lets the system choose the orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (orientation.equals(LANDSCAPE_PRIMARY)) {
            // The primary variants lock one fixed direction and do not follow the sensor.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation.equals(PORTRAIT_PRIMARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation.equals(LANDSCAPE)) {
            // The plain "landscape" and "portrait" names follow the sensor, so the screen can flip
            // between the two directions of that orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation.equals(PORTRAIT)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation.equals(LANDSCAPE_SECONDARY)) {
            // The secondary variants lock the reversed direction, for example landscape rotated
            // 180 degrees.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation.equals(PORTRAIT_SECONDARY)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }

}

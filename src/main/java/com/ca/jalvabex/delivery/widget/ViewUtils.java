/*
 * getStatusBarHeight looks up the platform dimen by name and gives 0 when it is missing.
 * isPortrait treats every orientation except landscape, undefined included, as portrait.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers for FloatIcon: status bar height and orientation.
 */
public class ViewUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}

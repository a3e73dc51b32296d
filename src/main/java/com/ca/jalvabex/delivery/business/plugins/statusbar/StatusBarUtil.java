/*
 * Static pass-through that sets an activity's status bar style by handing the style string to the
 * hybrid library's StatusBarUtils.
 */
package com.ca.jalvabex.delivery.business.plugins.statusbar;

import android.app.Activity;

import com.jalvabex.hybrid.android.library.utils.StatusBarUtils;

/**
 * 状态栏样式："default" 黑字白底，"lightcontent" 白字黑底
 */
public class StatusBarUtil {

    /**
     * Private, so the class is only used through its static method.
     */
    private StatusBarUtil() {
    }

    public static void setStatusBarBackgroundColor(Activity activity, String style) {
        StatusBarUtils.setStatusBarBackgroundColor(activity, style);
    }
}

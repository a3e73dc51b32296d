/*
 * Saves a status bar style to the SP_STATUS_BAR cache and then applies it through StatusBarUtils.
 */
package com.jalvabex.hybrid.android.library.plugin.statusbar;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;

import com.jalvabex.hybrid.android.library.utils.StatusBarUtils;

/**
 * 状态栏接口工具类
 */
public class StatusBarPluginUtil {

    /**
     * 处理设置状态栏样式
     */
    public static void setStatusBarStyle(Context context, String barStyle) {
        // Null or empty styles are ignored. Other values are lowercased before they are both
        // cached and applied, so "Dark" is stored and used as "dark".
        if (!TextUtils.isEmpty(barStyle)) {
            //将状态栏样式写入cache
            CacheUtils.getCache("SP_STATUS_BAR").put("key_style", barStyle.toLowerCase());
            //设置状态栏样式
            StatusBarUtils.setStatusBarBackgroundColor(context, barStyle.toLowerCase());
        }
    }

}

/*
 * Sets the status bar icon style and background color for an Activity from a style name. "default"
 * asks for dark icons on white, "lightcontent" for light icons on black, and any other name keeps
 * the icon flag and uses white. Contexts that are not Activities are ignored.
 */
package com.jalvabex.hybrid.android.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ca.jalvabex.android.logger.FtLogger;

import java.lang.reflect.Method;

/**
 * 设置状态栏内容颜色
 */
public class StatusBarUtils {

    private static final String TAG = "StatusBarUtils";

    public static final String STATUS_BAR_STYLE = "style";
    public static final String STATUS_BAR_STYLE_DEFAULT = "default";
    public static final String STATUS_BAR_STYLE_LIGHT_CONTENT = "lightcontent";

    public static void setStatusBarBackgroundColor(Context ctx, String style) {
        Window window = null;
        View view = null;
        int visibility = 0;
        if (ctx instanceof Activity) {
            window = ((Activity) ctx).getWindow();
            view = window.getDecorView();
            visibility = view.getSystemUiVisibility();
        }
        // Only true when ctx is an Activity.
        if (window != null && view != null) {
            // Clearing translucency and letting the window draw system bar backgrounds is needed
            // for setStatusBarColor below to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The style is lowercased before comparing, so "Default" and "LightContent" also
            // match.
            if (STATUS_BAR_STYLE_DEFAULT.equals(style.toLowerCase())) {//默认
                //黑色前景色
                visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(visibility);
            }
            String mBackgroundColor;
            if (STATUS_BAR_STYLE_LIGHT_CONTENT.equals(style.toLowerCase())) {//状态栏文字变为白色
                //白色前景色
                visibility = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                view.setSystemUiVisibility(visibility);
                mBackgroundColor = "#000000";
            } else {
                mBackgroundColor = "#FFFFFF";
            }
            try {
                // Called through reflection so that on SDK levels where the method is missing the
                // lookup fails inside the try block and is logged.
                Method method = window.getClass().getMethod("setStatusBarColor", Integer.TYPE);
                method.invoke(window, Color.parseColor(mBackgroundColor));
            } catch (IllegalArgumentException e) {
                FtLogger.e(TAG, "Invalid hexString argument, use f.i. '#999999'");
            } catch (Exception e) {
                // Catches NoSuchMethodException and any other failure from the reflective call.
                FtLogger.w(TAG, "Method window.setStatusBarColor not found for SDK level " + Build.VERSION.SDK_INT);
            }
        }
    }
}

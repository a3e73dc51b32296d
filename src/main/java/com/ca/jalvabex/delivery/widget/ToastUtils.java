/*
 * Shows a toast at once from a string or a string resource. The one-text and one-resource forms
 * use Toast.LENGTH_SHORT, and the third form takes the duration from the caller.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT或Toast.LENGTH_LONG
     */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}

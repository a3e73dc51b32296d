package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ca.jalvabex.delivery.DeliveryApplication;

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

    /**
     * A short toast centred on the screen, on the application's context.
     */
    public static void showShortToastCenter(String msg) {
        Toast toast = Toast.makeText(DeliveryApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

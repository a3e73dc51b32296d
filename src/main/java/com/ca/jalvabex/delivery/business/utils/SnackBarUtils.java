package com.ca.jalvabex.delivery.business.utils;

import android.content.Context;
import android.view.View;

import com.ca.jalvabex.deliverer.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtils {
    private SnackBarUtils(){

    }

    /**
     * Shows the string resource resId for Snackbar.LENGTH_LONG, anchored to a freshly inflated
     * view_toast layout.
     */
    public static void showCenterToast(Context context, int resId) {
        View layout = View.inflate(context, R.layout.view_toast, null);
        Snackbar snackbar = Snackbar.make(layout, context.getResources().getString(resId), Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}

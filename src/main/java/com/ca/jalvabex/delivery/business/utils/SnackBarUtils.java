package com.ca.jalvabex.delivery.business.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtils {
    private SnackBarUtils(){

    }

    /**
     * Shows the string resource resId for Snackbar.LENGTH_LONG, anchored to the activity's
     * content view, or as a long Toast when the context is not an Activity.
     */
    public static void showCenterToast(Context context, int resId) {
        View anchor = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        if (anchor == null) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
            return;
        }
        Snackbar snackbar = Snackbar.make(anchor, context.getResources().getString(resId), Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}

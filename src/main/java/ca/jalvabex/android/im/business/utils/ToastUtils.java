/*
 * Shows a short toast centred on screen, always built on the app context held by ContextUtils.
 */
package ca.jalvabex.android.im.business.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import ca.jalvabex.android.im.common.net.utils.ContextUtils;

/**
 * Short toasts in the middle of the screen.
 */
public class ToastUtils {

    public static void showShortToastCenter(String text) {
        // Null or empty text, or no app context, returns quietly instead of showing a blank toast
        // or failing in makeText.
        if (TextUtils.isEmpty(text) || ContextUtils.getAppContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(ContextUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

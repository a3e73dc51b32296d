/*
 * Shows a short toast through the application context; a null context or a null or empty message
 * shows nothing.
 */
package ca.jalvabex.android.widgets.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class CusToast {

    private CusToast() {
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}

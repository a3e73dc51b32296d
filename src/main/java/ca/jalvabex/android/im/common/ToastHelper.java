/*
 * Shows long toasts from a string or a string resource, always built on the given context's
 * application context.
 */
package ca.jalvabex.android.im.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToastLong(Context context, int resId) {
        // The resource id is resolved to text with the given context before the string overload
        // runs.
        showToastLong(context, context.getString(resId));
    }

    public static void showToastLong(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}

/*
 * Converts dp to whole pixels with the context's display density, rounding to nearest: 10dp at
 * density 2.75 gives 27.5 + 0.5, so 28.
 */
package ca.jalvabex.android.im.business.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

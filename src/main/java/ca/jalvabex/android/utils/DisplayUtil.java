/*
 * Converts dp to pixels, rounding positive values: density 2.75 and 10 dp give (int) (27.5 + 0.5)
 * = 28 px.
 */
package ca.jalvabex.android.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

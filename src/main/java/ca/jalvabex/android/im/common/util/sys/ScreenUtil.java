/*
 * Converts dp to whole pixels with the system display density, rounding to nearest.
 */
package ca.jalvabex.android.im.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

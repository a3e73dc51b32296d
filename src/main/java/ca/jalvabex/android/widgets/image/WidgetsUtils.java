/*
 * Converts density-independent pixels to whole pixels using the screen density.
 */
package ca.jalvabex.android.widgets.image;

import android.content.Context;

/**
 * 控件使用的尺寸工具
 */
public class WidgetsUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }
}

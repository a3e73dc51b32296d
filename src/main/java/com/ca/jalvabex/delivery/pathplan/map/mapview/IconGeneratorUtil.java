package com.ca.jalvabex.delivery.pathplan.map.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a marker view into a bitmap for use as a map icon.
 */
public class IconGeneratorUtil {

    /**
     * The view is measured at its own wanted size and drawn into a bitmap of that size; a null
     * view or one of zero size gives null.
     */
    public static Bitmap getBitmapFromView(Context context, View view) {
        if (view == null) {
            return null;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

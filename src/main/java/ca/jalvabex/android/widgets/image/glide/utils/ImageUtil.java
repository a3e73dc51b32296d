/*
 * Static helpers for image loading: one extracts a Bitmap from a Drawable, the other decides from
 * an ImageConfig whether to apply a placeholder.
 */
package ca.jalvabex.android.widgets.image.glide.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

public class ImageUtil {

    /**
     * 简单转换，非 BitmapDrawable 时返回 null
     */
    public static Bitmap convertDrawable2BitmapSimple(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        try {
            // Any other Drawable type throws ClassCastException here, which the empty catch
            // swallows so null is returned.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } catch (Exception e) {
        }
        return null;
    }


    public static boolean shouldSetPlaceHolder(ImageConfig imageConfig) {
        // 配置了占位图，且未指定本地资源或文件路径时才设置占位图
        int placeHolderDrawableResId = imageConfig.getPlaceHolderResId();
        Drawable placeHolderDrawable = imageConfig.getPlaceHolderDrawable();
        if(placeHolderDrawableResId <= 0 && placeHolderDrawable == null) {
            return false;
        }
        // imageConfig must be non-null. Example: placeholder res id 5, resId 0 and an empty path
        // give true; with a file path set, the result is false.
        return imageConfig.getResId() <= 0 && TextUtils.isEmpty(imageConfig.getFilePath());
    }

}

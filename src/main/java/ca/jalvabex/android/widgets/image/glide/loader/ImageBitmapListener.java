/*
 * Reports a Bitmap fetch in one of three ways: success with the bitmap, a clear, or a failure that
 * carries no detail.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.graphics.Bitmap;

/**
 * 获取Bitmap的回调
 */
public interface ImageBitmapListener {

    void onResourceReady(Bitmap bitmap);

    void onLoadCleared();

    void onLoadFail();
}

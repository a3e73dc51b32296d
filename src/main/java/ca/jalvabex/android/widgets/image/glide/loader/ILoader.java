/*
 * Contract for the loader behind ImageLoader. It covers requests described by an ImageConfig from
 * a Context or Fragment host, trimming and clearing memory caches, and returning a downloaded File
 * directly. It also covers fetching a Bitmap whose outcome arrives through ImageBitmapListener.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;

import java.io.File;

/**
 * 图片加载器接口
 */
public interface ILoader {

    void request(Context context, ImageConfig config);

    void request(Fragment fragment, ImageConfig config);

    void trimMemory(Context context, int level);

    void clearAllMemoryCaches(Context context);

    File getDownloadOnlyFile(Context context, Object model);

    void getImageBitmap(Context context, String url, ImageBitmapListener listener);
}

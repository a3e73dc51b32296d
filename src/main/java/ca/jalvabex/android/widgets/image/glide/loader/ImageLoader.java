/*
 * Static entry point for image loading. init stores the debug flag and registers the thumbnail
 * model loader with Glide's registry. The static getters forward to a single ILoader that is
 * created lazily, so they work even if init was never called; without init, though,
 * ThumbnailSizeModel sources have no loader registered.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.content.Context;

import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailGlideUrlLoader;
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModel;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;

/**
 * 图片加载入口，交给GlideLoader执行
 */
public class ImageLoader {

    /**
     * true时缩略图使用测试环境的地址
     */
    public static boolean isDebug;

    private static ILoader loader;

    /**
     * Registers the loader that turns a ThumbnailSizeModel into a sized thumbnail request.
     */
    public static void init(Context context, boolean isDebug) {
        ImageLoader.isDebug = isDebug;
        // prepend places this factory ahead of any loader already registered for
        // ThumbnailSizeModel to InputStream, so Glide tries it first for those models.
        Glide.get(context).getRegistry()
                .prepend(ThumbnailSizeModel.class, InputStream.class, new ThumbnailGlideUrlLoader.Factory());
    }

    /**
     * Created on first use, so loading works without init.
     */
    public static synchronized ILoader getLoader() {
        // Because getLoader is synchronized, two threads that call it at the same time end up
        // sharing one GlideLoader instead of each creating its own.
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }

    public static void getImageBitmap(Context context, String url, ImageBitmapListener listener) {
        getLoader().getImageBitmap(context, url, listener);
    }

    /**
     * The File comes back as the return value, so the caller waits until the loader produces it.
     */
    public static File getDownloadOnlyFile(Context context, Object model) {
        return getLoader().getDownloadOnlyFile(context, model);
    }
}

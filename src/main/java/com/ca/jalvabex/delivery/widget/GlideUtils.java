/*
 * A lazily created singleton that loads images into ImageViews through an ImageConfig builder,
 * with a circle crop, rounded corners or no shape. Each load starts from ImageLoader(context), a
 * base config with DATA disk caching and memory caching. It then calls thumbnail for http/https
 * URLs and url for anything else, and applies the placeholder, error image and shape last. Bitmap
 * callbacks and download-only files are passed straight to the library's ImageLoader class.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;
import ca.jalvabex.android.widgets.image.glide.loader.ImageBitmapListener;
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 加载图片工具
 **/
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    /**
     * synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Returns a new builder on each call, so settings from one load never carry into the next. The
     * qualified calls ImageLoader.getImageBitmap and getDownloadOnlyFile below resolve to the
     * imported class, not this method.
     */
    private ImageConfig.ConfigBuilder ImageLoader(Context context) {
        //添加通用默认配置，避免重复
        return ImageConfig.with(context).diskCacheStrategy(DiskCacheStrategy.DATA)
                .enableMemoryCache(true);
    }

    /**
     * 加载图片为圆形
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param placeResId
     * @param errorResId
     */
    public void loadCircleBitmap(Context context, String imgUrl, ImageView imageView, int placeResId, int errorResId) {
        ImageConfig.ConfigBuilder builder = ImageLoader(context);
        // Network URLs go to thumbnail; local paths, empty and null go to url.
        if (isNetworkUrl(imgUrl)) {
            builder.thumbnail(imgUrl);
        } else {
            builder.url(imgUrl);
        }
        builder.asCircle().placeHolder(placeResId).error(errorResId).into(imageView);
    }

    /**
     * 加载没有背景错误图
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public void loadContextBitmap(Context context, String imgUrl, ImageView imageView) {
        loadContextBitmap(context, imgUrl, imageView, 0, 0);
    }

    public boolean isNetworkUrl(String imageUrls) {
        return !TextUtils.isEmpty(imageUrls) && (imageUrls.startsWith("https://") || imageUrls.startsWith("http://"));
    }

    public void loadContextBitmap(Context context, String imgUrl, ImageView imageView, int placeId, int errorId) {
        ImageConfig.ConfigBuilder builder = ImageLoader(context);
        if (isNetworkUrl(imgUrl)) {
            builder.thumbnail(imgUrl);
        } else {
            builder.url(imgUrl);
        }
        builder.placeHolder(placeId).error(errorId).into(imageView);
    }

    /**
     * Java picks the String overload for a String argument, so this override-size load runs only
     * for a non-String object or a String typed as Object.
     */
    public void loadContextBitmap(Context context, Object obj, ImageView imageView, int overWidth, int overHeight) {
        ImageLoader(context).obj(obj).overrideWith(overWidth).overrideHeight(overHeight).into(imageView);
    }

    /**
     * 加载圆角
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param roundRadius
     */
    public void loadRoundRadiusBitmap(Context context, String imgUrl, ImageView imageView, int roundRadius) {
        // The int radius widens to float, so this calls the six-argument overload with placeholder
        // and error set to 0.
        loadRoundRadiusBitmap(context, imgUrl, imageView, roundRadius, 0, 0);
    }

    /**
     * 加载圆角
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param roundRadius
     * @param placeResId
     * @param errorResId
     */
    public void loadRoundRadiusBitmap(Context context, String imgUrl, ImageView imageView, float roundRadius,
            int placeResId, int errorResId) {
        // A radius of zero or less falls back to a plain load with no corner rounding.
        if (roundRadius <= 0) {
            loadContextBitmap(context, imgUrl, imageView, placeResId, errorResId);
        } else {
            ImageConfig.ConfigBuilder builder = ImageLoader(context);
            if (isNetworkUrl(imgUrl)) {
                builder.thumbnail(imgUrl);
            } else {
                builder.url(imgUrl);
            }
            builder.placeHolder(placeResId).error(errorResId).rectRoundCorner(roundRadius).into(imageView);
        }
    }

    /**
     * 加载圆角
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param roundRadius  圆角大小
     * @param placeResId   占位图
     * @param errorResId   错误图
     */
    public void loadRoundRadiusBitmap(Context context, String imgUrl, ImageView imageView, float roundRadius,
            int placeResId, int errorResId, int defaultWidth) {
        if (roundRadius <= 0) {
            loadContextBitmap(context, imgUrl, imageView, placeResId, errorResId);
        } else {
            ImageConfig.ConfigBuilder builder = ImageLoader(context);
            if (isNetworkUrl(imgUrl)) {
                builder.thumbnail(imgUrl);
            } else {
                builder.url(imgUrl);
            }
            builder.placeHolder(placeResId).error(errorResId).rectRoundCorner(roundRadius).into(imageView);
        }
    }

    /**
     * Delegates directly to the library, without the shared base config.
     */
    public void loadBitmap(Context context, String imgUrl, final ImageBitmapListener listener) {
        ImageLoader.getImageBitmap(context, imgUrl, listener);
    }

    public File downloadOnly(Context context, Object obj) {
        return ImageLoader.getDownloadOnlyFile(context, obj);
    }
}

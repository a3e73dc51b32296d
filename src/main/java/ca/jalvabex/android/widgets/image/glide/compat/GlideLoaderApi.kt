/*
 * Declares the loading entry points and lifecycle hooks of a Glide wrapper. Each `as*` method
 * hands out the loader for one result type. The memory hooks forward system trim and low-memory
 * signals. The two `initGlide` overloads set up debugging and cache sizes, and the longer one lets
 * callers choose them.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadResourceApi

import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * 用于初始化Glide
 *
 */
interface GlideLoaderApi {

    /**
     * asBitmap
     */
    fun asBitmap(): GlideLoadResourceApi<Bitmap>

    /**
     * asGif
     */
    fun asGif(): GlideLoadResourceApi<GifDrawable>

    /**
     * asDrawable
     */
    fun asDrawable(): GlideLoadResourceApi<Drawable>

    /**
     * asDownload api
     */
    fun asDownload(): GlideDownloadImpl


    /**
     * Receives the `ComponentCallbacks2` trim level, so callers forward it from their own
     * callbacks.
     */
    fun onTrimMemory(context: Context, level: Int)

    /**
     * Called when the system reports low memory, so caches held in memory can be released.
     */
    fun onLowMemory(context: Context)

    /**
     *
     * @param context Context
     * @param isDebug Boolean
     */
    fun initGlide(
        context: Context,
        isDebug: Boolean = false
    )
    /**
     *
     * @param context Context
     * @param isDebug Boolean
     */
    fun initGlide(
        context: Context,
        isDebug: Boolean = false,
        memoryCacheSize: Long = 30 * 1024 * 1024L,
        diskCacheSize: Long = 100 * 1024 * 1024L,
        diskCacheFile: String = "glide"
    )

}

/*
 * Implements the loader API as a single process-wide object. It returns one shared loader instance
 * per result type, forwards memory signals to Glide, and records configuration passed to
 * `initGlide` before initialising `ImageLoader`. The cache sizes and disk cache name are publicly
 * readable but only settable through `initGlide`, so other code reads them from here.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadBitmapImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadDrawableImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadGifImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadResourceApi
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * androidx glide的封装
 *
 *
 */
object GlideLoaderCompat : GlideLoaderApi {

    /**
     * Holds the application context, never an Activity, because it is taken from
     * `applicationContext` in `initGlide`.
     */
    private var application: Context? = null

    private var isDebug: Boolean = false

    /**
     * In bytes, 30 * 1024 * 1024 = 31,457,280 (30 MiB) until `initGlide` replaces it.
     */
    var memoryCacheSize = 30 * 1024 * 1024L
        private set

    /**
     * In bytes, 100 * 1024 * 1024 = 104,857,600 (100 MiB) by default.
     */
    var diskCacheSize = 100 * 1024 * 1024L
        private set

    /**
     * Name of the disk cache, set with the size above.
     */
    var diskCacheFile = "glide"
        private set

    /**
     * Public and mutable from anywhere, unlike the cache settings; it starts enabled.
     */
    var isSupportWebpThumbnail = true

    /**
     * Read-only view of the debug flag given to `initGlide`.
     */
    val isLogEnable
        get() = isDebug

    /**
     * Created once with the object, so every `asBitmap`/`asGif`/`asDrawable`/`asDownload` call
     * returns the same instance.
     */
    private val loadBitmapApi = GlideLoadBitmapImpl()
    private val loadGifApi = GlideLoadGifImpl()
    private val loadDrawableApi = GlideLoadDrawableImpl()
    private val downloadApi = GlideDownloadImpl()

    override fun asBitmap(): GlideLoadResourceApi<Bitmap> {
        return loadBitmapApi
    }

    override fun asGif(): GlideLoadResourceApi<GifDrawable> {
        return loadGifApi
    }

    override fun asDrawable(): GlideLoadResourceApi<Drawable> {
        return loadDrawableApi
    }

    override fun asDownload(): GlideDownloadImpl {
        return downloadApi
    }

    /**
     * Hands the ComponentCallbacks2 trim level to Glide's request manager for this context and
     * to Glide itself, so it can shrink its caches.
     */
    override fun onTrimMemory(context: Context, level: Int) {
        // The request manager for this context is told first, then the global Glide instance trims
        // its caches for the same level.
        Glide.with(context).onTrimMemory(level)
        Glide.get(context).trimMemory(level)
    }

    override fun onLowMemory(context: Context) {
        // Same pattern as `onTrimMemory`, but the global memory cache is cleared entirely.
        Glide.with(context).onLowMemory()
        Glide.get(context).clearMemory()
    }

    override fun initGlide(
        context: Context,
        isDebug: Boolean,
        memoryCacheSize: Long,
        diskCacheSize: Long,
        diskCacheFile: String
    ) {
        // The fields are assigned before `ImageLoader.init` runs, so anything that reads them
        // during that call sees the new values.
        this.application = context.applicationContext
        this.isDebug = isDebug
        this.memoryCacheSize = memoryCacheSize
        this.diskCacheFile = diskCacheFile
        this.diskCacheSize = diskCacheSize
        ImageLoader.init(context, isDebug)
    }

    override fun initGlide(context: Context, isDebug: Boolean) {
        // Passes the same defaults the fields start with, so the short form leaves the sizes and
        // name at their initial values.
        initGlide(
            context = context,
            isDebug = isDebug,
            memoryCacheSize = 30 * 1024 * 1024L,
            diskCacheSize = 100 * 1024 * 1024L,
            diskCacheFile = "glide"
        )
    }
}

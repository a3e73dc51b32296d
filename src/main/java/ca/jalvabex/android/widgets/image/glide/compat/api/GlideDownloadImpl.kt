/*
 * Provides one-shot image downloads that hand the result to a listener as a Bitmap, Drawable,
 * GifDrawable or File, each with Context, Fragment and FragmentActivity overloads. Every method
 * follows the same path: it makes a typed request builder from the given host, optionally layers
 * RequestOptions onto it, sets the source with load or loadThumbnail, and passes the builder and
 * listener to the loader engineer for that result type. The file and thumbnail variants first
 * apply the shared defaultDownloadOptions, while the plain bitmap, drawable and GIF variants do
 * not. The class keeps no per-call state, and the four engineers are created once and reused by
 * every call of their type.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.DiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderEngineerImpl
import ca.jalvabex.android.widgets.image.glide.compat.LoadPriority
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.bitmapRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.drawableRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.fileRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.gifRequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

class GlideDownloadImpl : GlideDownloadApi {

    /**
     * The companion holds the defaults shared by every instance, so the option object is built
     * once rather than on each download.
     */
    companion object {
        /**
         * These defaults set the disk cache strategy to the DATA entry, skip the memory cache and
         * request low priority. They are applied first in the file and thumbnail methods, so any
         * RequestOptions the caller passes is applied afterwards and layered on top of them.
         */
        internal val defaultDownloadOptions = createRequestOption {
            diskCacheStrategy(DiskCacheEnum.DATA)
            skipMemoryCache(true)
            priority(LoadPriority.LOW)
        }
    }

    /**
     * One engineer per result type, each typed to match the listener it serves. Every overload of
     * that type, whatever its host, sends its builder through the same engineer.
     */
    private val bitmapLoaderEngineer = GlideLoaderEngineerImpl<Bitmap>()
    private val fileLoaderEngineer = GlideLoaderEngineerImpl<File>()
    private val gifLoaderEngineer = GlideLoaderEngineerImpl<GifDrawable>()
    private val drawableLoaderEngineer = GlideLoaderEngineerImpl<Drawable>()

    /**
     * Bitmap download from a plain Context with no defaults, so caching and priority come only
     * from the caller's option or from the builder's own setup.
     */
    override fun downloadBitmap(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = context.bitmapRequestBuilder {
            // A null option is skipped, not applied, so the builder keeps whatever state
            // bitmapRequestBuilder gave it.
            option?.let { apply(it) }
            // The source is set after the options; url and headers are both nullable and go
            // through unchanged, with no check here.
            load(url, headers)
        }
        // The engineer receives the configured builder together with the listener, so results
        // reach the caller only through that listener.
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Same steps as the Context overload; only the receiver that makes the builder changes, here a
     * Fragment.
     */
    override fun downloadBitmap(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = fragment.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Same steps as the Context overload, with a FragmentActivity creating the builder.
     */
    override fun downloadBitmap(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = activity.bitmapRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Drawable counterpart of downloadBitmap: it applies no defaults, applies the caller's option
     * only when it is non-null, and hands off to the drawable engineer.
     */
    override fun downloadDrawable(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = context.drawableRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadDrawable(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = fragment.drawableRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadDrawable(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = activity.drawableRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    /**
     * GifDrawable download, built the same way as the bitmap and drawable paths and sent to the
     * GIF engineer, which is typed for GifDrawable results.
     */
    override fun downloadGifDrawable(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    override fun downloadGifDrawable(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    override fun downloadGifDrawable(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    /**
     * File download; unlike the bitmap, drawable and GIF paths, it starts from
     * defaultDownloadOptions.
     */
    override fun downloadFile(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = context.fileRequestBuilder {
            // The defaults must be applied before the caller's option. Reversing the two lines
            // would let the defaults overwrite any priority or cache settings the caller chose.
            apply(defaultDownloadOptions)
            // With a null option the request runs on the defaults alone: DATA disk caching, memory
            // cache skipped, low priority.
            option?.let { apply(it) }
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Fragment-hosted file download with the same order of defaults, then caller option, then
     * source.
     */
    override fun downloadFile(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = fragment.fileRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Activity-hosted file download with the same order of steps as the other two file overloads.
     */
    override fun downloadFile(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = activity.fileRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Thumbnail variant of downloadFile: the same defaults-then-option order, with the source set
     * through loadThumbnail so the quality argument travels with url and headers.
     */
    override fun downloadThumbnailFile(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = context.fileRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            // quality is passed straight through with no range check here, so any bounds on it are
            // enforced, if at all, by loadThumbnail.
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Fragment overload of the thumbnail file download; only the builder's receiver differs.
     */
    override fun downloadThumbnailFile(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = fragment.fileRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Activity overload of the thumbnail file download, sent to the same file engineer as every
     * other file request.
     */
    override fun downloadThumbnailFile(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        val builder = activity.fileRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    /**
     * Thumbnail Bitmap download. Unlike plain downloadBitmap, it applies defaultDownloadOptions,
     * so two bitmap calls with the same null option can end up with different cache and priority
     * settings.
     */
    override fun downloadThumbnailBitmap(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = context.bitmapRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            // Thumbnail source is set last, after both option layers, matching the order used in
            // the file thumbnail methods.
            loadThumbnail(url, quality, headers)
        }
        // It shares bitmapLoaderEngineer with the full-size bitmap downloads; thumbnail and full
        // requests are told apart only by their builders.
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Fragment-hosted thumbnail bitmap, using the same steps as the Context overload.
     */
    override fun downloadThumbnailBitmap(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = fragment.bitmapRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Activity-hosted thumbnail bitmap, using the same steps as the Context overload.
     */
    override fun downloadThumbnailBitmap(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        val builder = activity.bitmapRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    /**
     * Thumbnail Drawable download with the defaults applied, unlike plain downloadDrawable, which
     * skips them.
     */
    override fun downloadThumbnailDrawable(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = context.drawableRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    /**
     * Fragment overload of the thumbnail drawable download, using the same order of defaults,
     * option and loadThumbnail.
     */
    override fun downloadThumbnailDrawable(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = fragment.drawableRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    /**
     * Activity overload of the thumbnail drawable download, with the result delivered through the
     * drawable engineer to the listener.
     */
    override fun downloadThumbnailDrawable(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        val builder = activity.drawableRequestBuilder {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }
}

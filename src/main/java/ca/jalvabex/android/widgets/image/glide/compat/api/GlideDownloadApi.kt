/*
 * Fetches images without a target view and delivers the result to a listener typed by what was
 * fetched: Bitmap, Drawable, GifDrawable or File. Each result kind comes in three hosts, Context,
 * Fragment or FragmentActivity, and the host decides which lifecycle the request is tied to. The
 * plain downloads take a URL, nullable headers and nullable options. The thumbnail downloads
 * insert a quality after the URL.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 只下载图片（不显示），结果交给listener
 */
interface GlideDownloadApi {

    /**
     * The listener is non-null throughout this interface, unlike the view loaders, because with no
     * view it is the only way the downloaded result reaches the caller.
     */
    fun downloadBitmap(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    fun downloadBitmap(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    fun downloadBitmap(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    /**
     * A Drawable result leaves the concrete drawable class open, while the GIF variant below
     * narrows it to GifDrawable.
     */
    fun downloadDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    fun downloadDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    fun downloadDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    /**
     * A listener typed GifDrawable can only ever be handed an animated GIF decode, so this variant
     * suits sources known to be GIFs.
     */
    fun downloadGifDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)

    fun downloadGifDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)

    fun downloadGifDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)

    /**
     * downloadFile hands over a File rather than decoded pixels, so the listener receives data it
     * can copy or pass on without decoding it.
     */
    fun downloadFile(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    fun downloadFile(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    fun downloadFile(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    /**
     * quality is a plain Int with no range given by the signature; it travels with the URL into
     * the thumbnail request.
     */
    fun downloadThumbnailFile(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    fun downloadThumbnailFile(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    fun downloadThumbnailFile(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)

    /**
     * The thumbnail variants mirror the plain ones for File, Bitmap and Drawable, but no thumbnail
     * GIF variant is declared.
     */
    fun downloadThumbnailBitmap(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    fun downloadThumbnailBitmap(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    fun downloadThumbnailBitmap(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)

    /**
     * option stays nullable in every variant, so a download may be started with no extra
     * RequestOptions at all.
     */
    fun downloadThumbnailDrawable(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    fun downloadThumbnailDrawable(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    fun downloadThumbnailDrawable(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
}

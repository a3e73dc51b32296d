/*
 * Loads an image from any source into an ImageView, with the decoded type fixed by T.
 * GlideLoadBitmapApi, GlideLoadDrawableApi and GlideLoadGifApi bind T to Bitmap, Drawable and
 * GifDrawable. Sources are a URL with headers, a resource id, a File, a byte array, a Uri or a
 * Drawable. Each source has an options form and a placeholder and error id form, and each form
 * comes in Context, Fragment and FragmentActivity hosts. Every method ends with an optional
 * listener that defaults to null.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 按资源类型T加载图片到ImageView
 */
interface GlideLoadResourceApi<T> {

    /**
     * Kotlin forbids an override from restating a default value, so every implementation inherits
     * this null listener default. Java callers do not see the default and must pass the listener,
     * or null, explicitly.
     */
    fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(context: Context, view: ImageView, @DrawableRes resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, @DrawableRes resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, @DrawableRes resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    /**
     * In this options family the file may be null, which differs from the placeholder family
     * further down.
     */
    fun load(context: Context, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    /**
     * Byte arrays are decoded from memory, so these overloads take no headers.
     */
    fun load(context: Context, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    /**
     * A Uri covers content and file schemes, which a plain String URL with headers does not
     * express.
     */
    fun load(context: Context, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    /**
     * Loading a Drawable puts an already built image through the same pipeline, so options and
     * listener still apply to it.
     */
    fun load(context: Context, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    /**
     * Both ids are nullable, so a caller can set only a placeholder or only an error image.
     */
    fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(context: Context, view: ImageView, @DrawableRes resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, @DrawableRes resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, @DrawableRes resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    /**
     * Here file is a non-null File, while the options form takes File?, so a nullable file has to
     * go through the options overload.
     */
    fun load(context: Context, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(context: Context, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(context: Context, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(context: Context, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    /**
     * Each host has both a placeholder form and an options form of loadThumbnail, though they are
     * not declared in pairs.
     */
    fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<T>? = null)

    fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)

    fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<T>? = null)
}

/**
 * Fixing T to Bitmap means any listener passed to these loads receives a Bitmap.
 */
interface GlideLoadBitmapApi : GlideLoadResourceApi<Bitmap>

interface GlideLoadDrawableApi : GlideLoadResourceApi<Drawable>

/**
 * Fixing T to GifDrawable restricts these loads to results decoded as animated GIFs.
 */
interface GlideLoadGifApi : GlideLoadResourceApi<GifDrawable>

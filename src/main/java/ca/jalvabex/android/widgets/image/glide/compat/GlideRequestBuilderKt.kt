/*
 * Extension factories that start a GlideRequestBuilder from a Context, Fragment or
 * FragmentActivity host. Each gets a RequestManager from Glide.with on its receiver and fixes the
 * result type with asBitmap, asDrawable, asGif or asFile. It then wraps the RequestBuilder and
 * runs the block on the wrapper with apply, so whatever the block configures is already set when
 * the builder is returned. The host passed to Glide.with decides which lifecycle the request
 * follows; a Context that is not an activity binds it to the application.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File

/**
 * 以Context/Fragment/FragmentActivity为Glide请求的宿主，创建对应资源类型的GlideRequestBuilder
 */
fun Context.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    GlideRequestBuilder(Glide.with(this).asBitmap()).apply(block)

/**
 * Glide.with(Fragment) ties the request to the fragment's lifecycle, so it pauses and is cleared
 * along with that fragment rather than with the whole activity.
 */
fun Fragment.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    GlideRequestBuilder(Glide.with(this).asBitmap()).apply(block)

/**
 * FragmentActivity is also a Context, so Kotlin picks this overload only when the receiver's
 * static type is FragmentActivity; an activity typed as Context goes through the Context version
 * instead.
 */
fun FragmentActivity.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    GlideRequestBuilder(Glide.with(this).asBitmap()).apply(block)

/**
 * asDrawable lets Glide decode into whatever Drawable fits the data, including an animated GIF,
 * which makes it the general choice for display.
 */
fun Context.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    GlideRequestBuilder(Glide.with(this).asDrawable()).apply(block)

fun Fragment.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    GlideRequestBuilder(Glide.with(this).asDrawable()).apply(block)

fun FragmentActivity.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    GlideRequestBuilder(Glide.with(this).asDrawable()).apply(block)

/**
 * asGif decodes only animated GIF data; sources that are not GIFs make the request fail instead of
 * falling back to a still image.
 */
fun Context.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    GlideRequestBuilder(Glide.with(this).asGif()).apply(block)

fun Fragment.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    GlideRequestBuilder(Glide.with(this).asGif()).apply(block)

fun FragmentActivity.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    GlideRequestBuilder(Glide.with(this).asGif()).apply(block)

/**
 * asFile yields a File holding the image data rather than a decoded image, so the block configures
 * how the data is fetched, not how it is drawn.
 */
fun Context.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    GlideRequestBuilder(Glide.with(this).asFile()).apply(block)

fun Fragment.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    GlideRequestBuilder(Glide.with(this).asFile()).apply(block)

fun FragmentActivity.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    GlideRequestBuilder(Glide.with(this).asFile()).apply(block)

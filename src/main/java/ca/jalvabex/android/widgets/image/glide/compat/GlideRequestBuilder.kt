/*
 * Wraps a Glide `RequestBuilder` in a chainable DSL that applies options, picks the load source
 * and attaches thumbnail and fallback requests. Every method changes the wrapped builder in place
 * and returns this wrapper. `build()` then hands back that same builder, which
 * `GlideLoaderEngineerImpl` sends into a target or view.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.net.Uri

import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestOptions

import java.io.File

class GlideRequestBuilder<T>(private val requestBuilder: RequestBuilder<T>) : GlideRequestDsl<T> {

    override fun apply(builder: RequestOptionBuilder): GlideRequestBuilder<T> {
        // Applies the options that the `RequestOptionBuilder` currently holds.
        return apply(builder.build())
    }

    override fun apply(options: RequestOptions): GlideRequestBuilder<T> {
        requestBuilder.apply(options)
        return this
    }

    override fun load(url: String?, headers: Map<String, String>?): GlideRequestBuilder<T> {
        if (headers.isNullOrEmpty() || url.isNullOrEmpty()) {
            requestBuilder.load(url)
        } else {
            // The `Headers` lambda returns the caller's map each time Glide asks for it, so the
            // map is not copied here.
            requestBuilder.load(GlideUrl(url, Headers { headers }))
        }
        return this
    }

    override fun load(resId: Int): GlideRequestBuilder<T> {
        requestBuilder.load(resId)
        return this
    }

    override fun load(uri: Uri?): GlideRequestBuilder<T> {
        requestBuilder.load(uri)
        return this
    }

    override fun load(drawable: Drawable?): GlideRequestBuilder<T> {
        requestBuilder.load(drawable)
        return this
    }

    override fun load(file: File?): GlideRequestBuilder<T> {
        requestBuilder.load(file)
        return this
    }

    override fun load(bytes: ByteArray?): GlideRequestBuilder<T> {
        requestBuilder.load(bytes)
        return this
    }

    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?
    ): GlideRequestBuilder<T> {
        // Loads through a `ThumbnailSizeModelImpl` model that carries the URL, quality and
        // headers, not through the plain URL.
        requestBuilder.load(ThumbnailSizeModelImpl(url, quality, headers))
        return this
    }

    override fun thumbnail(builder: RequestBuilder<T>): GlideRequestBuilder<T> {
        requestBuilder.thumbnail(builder)
        return this
    }

    override fun retry(builder: RequestBuilder<T>): GlideRequestBuilder<T> {
        // Maps to Glide's `error` request, which starts only after the main request fails.
        requestBuilder.error(builder)
        return this
    }

    /**
     * Returns the wrapped builder itself, so later calls on this wrapper still affect it.
     */
    fun build() = requestBuilder

}

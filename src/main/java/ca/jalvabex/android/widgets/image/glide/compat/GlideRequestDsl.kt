/*
 * Chainable contract for configuring a wrapped Glide request of result type T. Each call returns
 * the GlideRequestBuilder, so options, one source, a thumbnail and a retry request can be set in
 * one expression.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 构建Glide请求的DSL
 */
interface GlideRequestDsl<T> {

    /**
     * Options arrive either from a RequestOptionBuilder chain or as a ready RequestOptions.
     */
    fun apply(builder: RequestOptionBuilder): GlideRequestBuilder<T>

    fun apply(options: RequestOptions): GlideRequestBuilder<T>

    fun load(url: String?, headers: Map<String, String>?): GlideRequestBuilder<T>

    fun load(resId: Int): GlideRequestBuilder<T>

    fun load(uri: Uri?): GlideRequestBuilder<T>

    fun load(drawable: Drawable?): GlideRequestBuilder<T>

    fun load(file: File?): GlideRequestBuilder<T>

    fun load(bytes: ByteArray?): GlideRequestBuilder<T>

    /**
     * loadThumbnail sets a sized URL source, while thumbnail and retry take whole extra
     * RequestBuilders of the same type T.
     */
    fun loadThumbnail(url: String?, quality: Int, headers: Map<String, String>?): GlideRequestBuilder<T>

    fun thumbnail(builder: RequestBuilder<T>): GlideRequestBuilder<T>

    fun retry(builder: RequestBuilder<T>): GlideRequestBuilder<T>
}

/*
 * Runs a finished GlideRequestBuilder either into a listener alone, which is then required, or
 * into an ImageView with an optional listener.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.widget.ImageView

/**
 * 执行GlideRequestBuilder构建的请求
 */
interface GlideLoaderEngineer<T> {

    fun load(builder: GlideRequestBuilder<T>, listener: OnImageLoaderListener<T>)

    fun load(builder: GlideRequestBuilder<T>, view: ImageView, listener: OnImageLoaderListener<T>?)
}

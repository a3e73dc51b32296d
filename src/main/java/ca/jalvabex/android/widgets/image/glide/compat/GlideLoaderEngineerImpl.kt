/*
 * Runs a built Glide request in one of two ways and relays the outcome to an
 * `OnImageLoaderListener`. With no view, the request goes into a custom target that forwards
 * start, ready, failure and clear events. With an `ImageView`, Glide loads into the view and a
 * request listener only observes success and failure, leaving Glide to display the result.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class GlideLoaderEngineerImpl<T> : GlideLoaderEngineer<T> {

    override fun load(builder: GlideRequestBuilder<T>, listener: OnImageLoaderListener<T>) {
        // No view is involved, so the listener is the only place the loaded resource ends up.
        builder.build().into(CustomTargetImpl(listener))
    }

    override fun load(
        builder: GlideRequestBuilder<T>,
        view: ImageView,
        listener: OnImageLoaderListener<T>?
    ) {
        // `addListener` changes the `RequestBuilder` held by `builder`, because `build()` returns
        // that same object, so reusing one builder adds the listener again on each call.
        builder.build().apply {
            listener?.let { addListener(CustomRequestListener(it)) }
        }.into(view)
    }

    /**
     * Its own `T` shadows the outer class's `T`; the two are tied only through the listener type
     * passed in.
     */
    private inner class CustomTargetImpl<T>(
        private val listener: OnImageLoaderListener<T>?
    ) : CustomTarget<T>() {
        /**
         * Clearing is reported to the listener as a failure, carrying the placeholder drawable.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            listener?.onLoadFailed(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            listener?.onLoadFailed(errorDrawable)
        }

        override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
            listener?.onResourceReady(resource, transition)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            listener?.onLoadStarted(placeholder)
        }
    }

    private inner class CustomRequestListener<T>(
        private val listener: OnImageLoaderListener<T>?
    ) : RequestListener<T> {
        /**
         * Receives no drawable from Glide, so the listener gets `null`.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>?,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onLoadFailed(null)
            // Returning false lets Glide go on to its normal failure handling on the view, such as
            // showing the error drawable.
            return false
        }

        override fun onResourceReady(
            resource: T,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Passes a `null` transition because this path has none; returning false lets Glide
            // still set the resource into the view.
            listener?.onResourceReady(resource, null)
            return false
        }

    }
}

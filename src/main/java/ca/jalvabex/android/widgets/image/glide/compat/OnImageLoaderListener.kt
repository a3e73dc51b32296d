/*
 * Callbacks for the stages of an image load. All three have empty default bodies, so an
 * implementer overrides only the ones it needs.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * 图片加载过程的回调
 */
interface OnImageLoaderListener<T> {

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onResourceReady(resource: T, transition: Transition<in T>?) {}
}

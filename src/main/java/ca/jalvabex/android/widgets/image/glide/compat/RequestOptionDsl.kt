/*
 * Chainable contract for building Glide RequestOptions. Every setter returns the
 * RequestOptionBuilder, so settings can be strung together and handed to GlideRequestDsl.apply.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 构建RequestOptions的DSL
 */
interface RequestOptionDsl {

    /**
     * Error, placeholder and fallback images each accept either a drawable resource id or a
     * Drawable instance.
     */
    fun error(@DrawableRes error: Int): RequestOptionBuilder

    fun error(error: Drawable): RequestOptionBuilder

    fun placeHolder(@DrawableRes placeHolder: Int): RequestOptionBuilder

    fun placeHolder(placeHolder: Drawable): RequestOptionBuilder

    fun override(width: Int, height: Int): RequestOptionBuilder

    fun override(size: Int): RequestOptionBuilder

    fun fallback(fallback: Drawable): RequestOptionBuilder

    fun fallback(fallback: Int): RequestOptionBuilder

    fun skipMemoryCache(isSkipMemoryCache: Boolean): RequestOptionBuilder

    /**
     * Cache strategy, scale type and priority take the enums from GlideEnums, whose integer values
     * match the XML attributes, instead of Glide's own types.
     */
    fun diskCacheStrategy(diskCache: DiskCacheEnum): RequestOptionBuilder

    fun scaleType(scaleType: ScaleTypeEnum): RequestOptionBuilder

    /**
     * CornerType comes from the glide-transformations library and selects which corners are
     * rounded; margin insets the rounded shape.
     */
    fun roundedCorners(radius: Int, margin: Int, type: RoundedCornersTransformation.CornerType): RequestOptionBuilder

    fun sizeMultiplier(value: Float): RequestOptionBuilder

    fun timeout(timeoutMs: Int): RequestOptionBuilder

    fun priority(priority: LoadPriority): RequestOptionBuilder

    fun disallowHardwareConfig(): RequestOptionBuilder

    fun dontAnimate(): RequestOptionBuilder

    fun dontTransform(): RequestOptionBuilder

    fun transform(transformation: Transformation<Bitmap>): RequestOptionBuilder

    /**
     * This is the only setter here whose argument is nullable, so existing options can be passed
     * straight through.
     */
    fun applyOptions(options: RequestOptions?): RequestOptionBuilder
}

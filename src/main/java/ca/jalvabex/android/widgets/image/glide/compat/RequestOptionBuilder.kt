/*
 * Builds one Glide `RequestOptions` through a chainable DSL. Each setter changes the single
 * options instance in place and returns the builder. Several library enums are mapped onto Glide's
 * own constants, and rounded corners come from the wasabeef transformation. `build()` returns that
 * same instance.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class RequestOptionBuilder : RequestOptionDsl {

    /**
     * Only this one instance exists, so options returned by `build()` keep changing if the builder
     * is used afterwards.
     */
    private val options = RequestOptions()

    fun build(): RequestOptions {
        return options
    }

    override fun error(@DrawableRes error: Int): RequestOptionBuilder {
        options.error(error)
        return this
    }

    override fun error(error: Drawable): RequestOptionBuilder {
        options.error(error)
        return this
    }

    override fun placeHolder(@DrawableRes placeHolder: Int): RequestOptionBuilder {
        options.placeholder(placeHolder)
        return this
    }

    override fun placeHolder(placeHolder: Drawable): RequestOptionBuilder {
        options.placeholder(placeHolder)
        return this
    }

    /**
     * Fixes the decoded size in pixels, so Glide no longer uses the target's measured size.
     */
    override fun override(width: Int, height: Int): RequestOptionBuilder {
        options.override(width, height)
        return this
    }

    /**
     * Square shorthand: `override(200)` acts like `override(200, 200)`.
     */
    override fun override(size: Int): RequestOptionBuilder {
        options.override(size)
        return this
    }

    /**
     * Glide shows the fallback when the model is null; this is separate from the error drawable
     * for failed loads.
     */
    override fun fallback(fallback: Drawable): RequestOptionBuilder {
        options.fallback(fallback)
        return this
    }

    override fun fallback(fallback: Int): RequestOptionBuilder {
        options.fallback(fallback)
        return this
    }

    override fun skipMemoryCache(isSkipMemoryCache: Boolean): RequestOptionBuilder {
        options.skipMemoryCache(isSkipMemoryCache)
        return this
    }

    override fun diskCacheStrategy(diskCache: DiskCacheEnum): RequestOptionBuilder {
        // The mapping is a plain one-to-one translation from the library enum to the Glide
        // strategy.
        options.diskCacheStrategy(
            when (diskCache) {
                DiskCacheEnum.ALL -> DiskCacheStrategy.ALL
                DiskCacheEnum.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
                DiskCacheEnum.DATA -> DiskCacheStrategy.DATA
                DiskCacheEnum.NONE -> DiskCacheStrategy.NONE
                DiskCacheEnum.RESOURCE -> DiskCacheStrategy.RESOURCE
            }
        )
        options.transform()
        return this
    }

    override fun scaleType(scaleType: ScaleTypeEnum): RequestOptionBuilder {
        // Each branch sets a Glide transformation. A later `scaleType`, `roundedCorners` or
        // `transform` call replaces it, so with `CENTER_CROP` followed by rounded corners only the
        // corners apply.
        when (scaleType) {
            ScaleTypeEnum.CENTER_CROP -> options.centerCrop()
            ScaleTypeEnum.CIRCLE_CROP -> options.circleCrop()
            ScaleTypeEnum.CENTER_INSIDE -> options.centerInside()
            ScaleTypeEnum.FIT_CENTER -> options.fitCenter()
        }
        return this
    }

    override fun roundedCorners(
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ): RequestOptionBuilder {
        // `radius` and `margin` go unchanged to the transformation, and `type` chooses which
        // corners are rounded.
        options.transform(
            RoundedCornersTransformation(
                radius,
                margin,
                type
            )
        )
        return this
    }

    override fun sizeMultiplier(value: Float): RequestOptionBuilder {
        // Glide only accepts values from 0 to 1; for example, 0.5 on a 400×300 target decodes
        // about 200×150.
        options.sizeMultiplier(value)
        return this
    }

    override fun timeout(timeoutMs: Int): RequestOptionBuilder {
        // In milliseconds.
        options.timeout(timeoutMs)
        return this
    }

    override fun priority(priority: LoadPriority): RequestOptionBuilder {
        options.priority(
            when (priority) {
                LoadPriority.IMMEDIATE -> Priority.IMMEDIATE
                LoadPriority.HIGH -> Priority.HIGH
                LoadPriority.NORMAL -> Priority.NORMAL
                LoadPriority.LOW -> Priority.LOW
            }
        )
        return this
    }

    override fun disallowHardwareConfig(): RequestOptionBuilder {
        // Prevents Glide from decoding into hardware bitmaps.
        options.disallowHardwareConfig()
        return this
    }

    override fun dontAnimate(): RequestOptionBuilder {
        options.dontAnimate()
        return this
    }

    override fun dontTransform(): RequestOptionBuilder {
        // Removes transformations set earlier, including ones from `scaleType` or
        // `roundedCorners`.
        options.dontTransform()
        return this
    }

    override fun transform(transformation: Transformation<Bitmap>): RequestOptionBuilder {
        options.transform(transformation)
        return this
    }

    override fun applyOptions(options: RequestOptions?): RequestOptionBuilder {
        // A null argument leaves the options unchanged; otherwise the fields set in the given
        // options are copied over this builder's options.
        options?.let {
            this.options.apply(options)
        }
        return this
    }

}

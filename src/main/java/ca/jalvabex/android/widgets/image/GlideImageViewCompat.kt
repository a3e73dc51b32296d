/*
 * Image view that reads Glide request settings from its XML attributes once, when it is
 * constructed, and applies them to every later load. Each load overload takes a URL (with optional
 * headers), a File or a byte array. It also takes either ready RequestOptions or placeholder and
 * error resource ids. The resource-id forms turn the ids into RequestOptions and delegate to the
 * RequestOptions forms. Those forms merge the caller's options with the attribute options and pass
 * the result, the view and the source to GlideLoaderCompat.asDrawable(). The host passed on is the
 * view's context, a Fragment or a FragmentActivity. Thumbnail loads follow the same path, with an
 * extra quality value.
 */
package ca.jalvabex.android.widgets.image

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.ScaleTypeEnum
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.findDiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.findLoadPriorityEnum
import ca.jalvabex.android.widgets.image.glide.compat.findScaleTypeEnum
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import com.bumptech.glide.request.RequestOptions
import jalvabex.app.android.image.R
import java.io.File

/**
 * Glide ImageView扩展
 */
open class GlideImageViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : SweetImageView(context, attrs, defStyleAttr), ImageLoadView {

    /**
     * Built from the XML attributes in init and never reassigned, then merged into every load as
     * the base layer, so the same defaults apply whatever source is loaded.
     */
    private val attrOptions: RequestOptions

    init {
        //加载属性
        val attrTypedArray = context.obtainStyledAttributes(attrs, R.styleable.GlideImageViewCompat)
        // The options must be built before recycle(), because a TypedArray must not be read after
        // it is returned. If attrs is null, each lookup below gets its default value.
        attrOptions = createRequestOptionByAttributes(attrTypedArray)
        attrTypedArray.recycle()
    }

    /**
     * Turns each styled attribute into a call on the createRequestOption builder. Drawables and
     * enum lookups are applied only when present, so unset attributes add nothing apart from the
     * ones with explicit defaults.
     */
    private fun createRequestOptionByAttributes(typeArray: TypedArray): RequestOptions{
        return createRequestOption {
            typeArray.getDrawable(R.styleable.GlideImageViewCompat_placeHolder)?.apply {
                placeHolder(this)
            }
            typeArray.getDrawable(R.styleable.GlideImageViewCompat_error)?.apply {
                error(this)
            }
            typeArray.getDrawable(R.styleable.GlideImageViewCompat_fallback)?.apply {
                fallback(this)
            }
            // -1 is the value used when the attribute is absent. The cache strategy is set only
            // when findDiskCacheEnum returns non-null for the stored int.
            findDiskCacheEnum(typeArray.getInt(R.styleable.GlideImageViewCompat_diskCache, -1))?.apply {
                diskCacheStrategy(this)
            }
            // Always applied: with no attribute, this sets skipMemoryCache(false).
            skipMemoryCache(typeArray.getBoolean(R.styleable.GlideImageViewCompat_skipMemoryCache, false))
            // Unlike the other enums, a missing attribute falls back to CENTER_CROP's value rather
            // than -1, so a scale type is looked up even when none was declared.
            findScaleTypeEnum(typeArray.getInt(R.styleable.GlideImageViewCompat_scaleTypeCompat, ScaleTypeEnum.CENTER_CROP.value))?.apply {
                scaleType(this)
            }
            // Both flags default to false. Only true adds dontAnimate() or dontTransform(); false
            // leaves the builder as it is.
            val ignoreAnimate = typeArray.getBoolean(R.styleable.GlideImageViewCompat_ignoreAnimate, false)
            if(ignoreAnimate){
                dontAnimate()
            }
            val ignoreTransform = typeArray.getBoolean(R.styleable.GlideImageViewCompat_ignoreTransform, false)
            if(ignoreTransform){
                dontTransform()
            }
            // Same pattern as the disk cache: the default is -1, and the value is applied only on
            // a non-null lookup.
            findLoadPriorityEnum(typeArray.getInt(R.styleable.GlideImageViewCompat_priority, -1))?.apply {
                priority(this)
            }
        }
    }

    /**
     * 合并两种类型 RequestOptions
     * @param options 为主
     */
    private fun mergeRequestOptions(options: RequestOptions, attrOptions: RequestOptions): RequestOptions{
        // attrOptions goes in first and options second. Swapping the two calls would let the XML
        // attributes take over what the caller passes at load time.
        return requestOptionBuilder {
            applyOptions(attrOptions)
            applyOptions(options)
        }.build()
    }

    /**
     * A null id adds nothing for that drawable, so the merge can still keep a placeholder or error
     * drawable that came from the attributes.
     */
    private fun createParamsOptions(@DrawableRes placeHolder: Int?, @DrawableRes error: Int?): RequestOptions{
        return createRequestOption {
            if (placeHolder != null) {
                placeHolder(placeHolder)
            }
            if (error != null) {
                error(error)
            }
        }
    }

    override fun load(
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        // The attribute defaults are merged afresh on each call. Here the view's own context is
        // the host, while the overloads below pass the given Fragment or FragmentActivity instead.
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(context, this, url, headers, targetOptions)
    }

    override fun load(
        fragment: Fragment,
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, url, headers, targetOptions)
    }

    override fun load(
        activity: FragmentActivity,
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, url, headers, targetOptions)
    }

    /**
     * The resource-id overloads only convert ids to options and delegate, so the merge and the
     * Glide call live only in the RequestOptions overloads. For example, load(url, R.drawable.x,
     * null, null) becomes load(url, options with that placeholder, null).
     */
    override fun load(
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        load(url, createParamsOptions(placeHolder, error), headers)
    }

    override fun load(
        fragment: Fragment,
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        load(fragment, url, createParamsOptions(placeHolder, error), headers)
    }

    override fun load(
        activity: FragmentActivity,
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        load(activity, url, createParamsOptions(placeHolder, error), headers)
    }

    /**
     * File sources take no headers, and a null file is handed on to GlideLoaderCompat as it is.
     */
    override fun load(file: File?, placeHolder: Int?, error: Int?) {
        load(file, createParamsOptions(placeHolder, error))
    }

    override fun load(
        fragment: Fragment,
        file: File?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(fragment, file, createParamsOptions(placeHolder, error))
    }

    override fun load(
        activity: FragmentActivity,
        file: File?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(activity, file, createParamsOptions(placeHolder, error))
    }

    override fun load(file: File?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(context, this, file, targetOptions)
    }

    override fun load(fragment: Fragment, file: File?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, file, targetOptions)
    }

    override fun load(activity: FragmentActivity, file: File?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, file, targetOptions)
    }

    /**
     * Byte-array loads mirror the File overloads: the id forms convert and delegate, and the
     * RequestOptions forms merge and call GlideLoaderCompat.
     */
    override fun load(bytes: ByteArray?, placeHolder: Int?, error: Int?) {
        load(bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(
        fragment: Fragment,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(fragment, bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(
        activity: FragmentActivity,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(activity, bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(bytes: ByteArray?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(context, this, bytes, targetOptions)
    }

    override fun load(fragment: Fragment, bytes: ByteArray?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, bytes, targetOptions)
    }

    override fun load(activity: FragmentActivity, bytes: ByteArray?, options: RequestOptions) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, bytes, targetOptions)
    }

    /**
     * Thumbnail loads call loadThumbnail instead of load, with the same attribute merge; quality
     * is passed through unchanged.
     */
    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().loadThumbnail(context, this, url, quality, headers, targetOptions)
    }

    override fun loadThumbnail(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().loadThumbnail(fragment, this, url, quality, headers, targetOptions)
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        val targetOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().loadThumbnail(activity, this, url, quality, headers, targetOptions)
    }

    /**
     * The argument order differs from the RequestOptions form: here headers come before the
     * resource ids.
     */
    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        loadThumbnail(url, quality, headers, createParamsOptions(placeHolder, error))
    }

    override fun loadThumbnail(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        loadThumbnail(fragment, url, quality, headers, createParamsOptions(placeHolder, error))
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        loadThumbnail(activity, url, quality, headers, createParamsOptions(placeHolder, error))
    }

}

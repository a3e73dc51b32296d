/*
 * Top-level helpers for the options DSL. The `find*` functions turn a stored integer back into its
 * enum constant. `requestOptionBuilder` runs a DSL block on a new builder, and
 * `createRequestOption` does the same but returns the finished `RequestOptions`. The JVM class
 * name is fixed so Java callers keep a stable name.
 */
@file:JvmName("RequestOptionBuilderKt")

package ca.jalvabex.android.widgets.image.glide.compat

import com.bumptech.glide.request.RequestOptions

/**
 * Compares the value against each constant's `value` and returns `null` for any integer that
 * matches none of them; the other two lookups below work the same way.
 */
fun findDiskCacheEnum(value: Int): DiskCacheEnum? {
    return when (value) {
        DiskCacheEnum.ALL.value -> DiskCacheEnum.ALL
        DiskCacheEnum.NONE.value -> DiskCacheEnum.NONE
        DiskCacheEnum.DATA.value -> DiskCacheEnum.DATA
        DiskCacheEnum.RESOURCE.value -> DiskCacheEnum.RESOURCE
        DiskCacheEnum.AUTOMATIC.value -> DiskCacheEnum.AUTOMATIC
        else -> null
    }
}

fun findScaleTypeEnum(value: Int): ScaleTypeEnum? {
    return when (value) {
        ScaleTypeEnum.CENTER_CROP.value -> ScaleTypeEnum.CENTER_CROP
        ScaleTypeEnum.FIT_CENTER.value -> ScaleTypeEnum.FIT_CENTER
        ScaleTypeEnum.CIRCLE_CROP.value -> ScaleTypeEnum.CIRCLE_CROP
        ScaleTypeEnum.CENTER_INSIDE.value -> ScaleTypeEnum.CENTER_INSIDE
        else -> null
    }
}

fun findLoadPriorityEnum(value: Int): LoadPriority? {
    return when (value) {
        LoadPriority.IMMEDIATE.value -> LoadPriority.IMMEDIATE
        LoadPriority.HIGH.value -> LoadPriority.HIGH
        LoadPriority.NORMAL.value -> LoadPriority.NORMAL
        LoadPriority.LOW.value -> LoadPriority.LOW
        else -> null
    }
}

/**
 * Returns the builder's own options instance, and no builder is left to change it later.
 */
fun createRequestOption(block: RequestOptionDsl.() -> Unit): RequestOptions {
    return requestOptionBuilder(block).build()
}

/**
 * Runs the block on a fresh builder, so each call starts from default options.
 */
fun requestOptionBuilder(block: RequestOptionDsl.() -> Unit): RequestOptionBuilder {
    return RequestOptionBuilder().also {
        block(it)
    }
}

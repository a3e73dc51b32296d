/*
 * Enums that pair each Glide choice with the integer an XML attribute stores, so a parsed
 * attribute value can be matched to a constant.
 */
package ca.jalvabex.android.widgets.image.glide.compat

/**
 * 磁盘缓存策略，value与xml属性diskCache的取值对应
 */
enum class DiskCacheEnum(val value: Int) {
    ALL(0), AUTOMATIC(1), DATA(2), NONE(3), RESOURCE(4)
}

/**
 * 缩放方式，value与xml属性scaleTypeCompat的取值对应
 */
enum class ScaleTypeEnum(val value: Int) {
    CENTER_CROP(0), CIRCLE_CROP(1), CENTER_INSIDE(2), FIT_CENTER(3)
}

/**
 * 加载优先级，value与xml属性priority的取值对应
 */
enum class LoadPriority(val value: Int) {
    IMMEDIATE(0), HIGH(1), NORMAL(2), LOW(3)
}

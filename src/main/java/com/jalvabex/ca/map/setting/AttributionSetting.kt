package com.jalvabex.ca.map.setting

import android.graphics.Color
import android.view.Gravity

/**
 * 版权显示
 */
class AttributionSetting private constructor(
    /**
     * 控制地图所有者信息的可见性
     */
    val enabled: Boolean,
    /**
     * 用户将看到小图标，颜色为这个设置。
     * 图标指向地图背后的信息的指定开发者
     */
    val iconColor: Int,
    /**
     * 相对于地图的锚点位置
     * 可选值 [Gravity.TOP or Gravity.START,Gravity.TOP or Gravity.END,Gravity.BOTTOM or Gravity.START,Gravity.BOTTOM or Gravity.END]
     */
    val position: Int,
    /**
     * 设置左边距
     */
    val marginLeft: Float,
    /**
     * 设置顶部边距
     */
    val marginTop: Float,
    /**
     * 设置右边距
     */
    val marginRight: Float,
    /**
     * 设置底部边距
     */
    val marginBottom: Float,
    /**
     * 是否允许点击
     */
    val clickable: Boolean,
) : MapSetting {

    /**
     * 设置
     *
     * @see AttributionSetting
     */
    private constructor(builder: Builder) : this(
        enabled = builder.enabled,
        iconColor = builder.iconColor,
        position = builder.position,
        marginLeft = builder.marginLeft,
        marginTop = builder.marginTop,
        marginRight = builder.marginRight,
        marginBottom = builder.marginBottom,
        clickable = builder.clickable
    )

    /**
     * 构建
     *
     * @see AttributionSetting
     */
    class Builder {
        /**
         * 控制地图所有者信息的可见性
         */
        var enabled: Boolean = true

        /**
         * 用户将看到小图标，颜色为这个设置。
         * 图标指向地图背后的信息的指定开发者
         */
        var iconColor: Int = Color.parseColor("#FF1E8CAB")

        /**
         * 相对于地图的锚点位置
         * 可选值 [Gravity.TOP or Gravity.START,Gravity.TOP or Gravity.END,Gravity.BOTTOM or Gravity.START,Gravity.BOTTOM or Gravity.END]
         */
        var position: Int = Gravity.BOTTOM or Gravity.START

        /**
         * 设置左边距
         */
        var marginLeft: Float = 92f

        /**
         * 设置顶部边距
         */
        var marginTop: Float = 4f

        /**
         * 设置右边距
         */
        var marginRight: Float = 4f

        /**
         * 设置底部边距
         */
        var marginBottom: Float = 4f

        /**
         * 是否允许点击
         */
        var clickable: Boolean = true

        /**
         * 同 [clickable], 供 build 块以 setter 形式调用
         */
        fun setClickable(clickable: Boolean) = apply { this.clickable = clickable }

        /**
         * 同 [iconColor], 供 build 块以 setter 形式调用
         */
        fun setIconColor(iconColor: Int) = apply { this.iconColor = iconColor }

        /**
         * 生成一个设置
         */
        fun build(): AttributionSetting {
            // Both constructors are private, so this and the companion build are the only ways to
            // create a setting. Values are copied at this call, so changing the builder afterwards
            // leaves the built setting unchanged.
            return AttributionSetting(this)
        }
    }

    companion object{
        /**
         * 使用Builder来构造设置
         *
         * @see AttributionSetting
         */
        inline fun build(block: AttributionSetting.Builder.() -> Unit): AttributionSetting {
            // Fields the block does not assign keep the Builder defaults, such as BOTTOM or START
            // with a 92f left margin. Being public inline, this body is copied into callers, so
            // Builder() and build() must stay public.
            return AttributionSetting.Builder().apply(block).build()
        }
    }

}

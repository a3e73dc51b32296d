/*
 * Holds immutable logo options that can only be created through Builder: the companion build runs
 * the caller's block on a fresh Builder, and the private constructor copies its fields.
 */
package com.jalvabex.ca.map.setting

import android.view.Gravity

/**
 * Logo设置
 */
class LogoSetting private constructor(
    /**
     * 是否显示Logo
     */
    val enabled: Boolean,
    /**
     * 相对于地图的锚点位置
     */
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float
) : MapSetting {

    /**
     * Copies plain values, so changing the builder afterwards leaves an already built setting
     * unchanged.
     */
    private constructor(builder: Builder) : this(
        enabled = builder.enabled,
        position = builder.position,
        marginLeft = builder.marginLeft,
        marginTop = builder.marginTop,
        marginRight = builder.marginRight,
        marginBottom = builder.marginBottom
    )

    class Builder {
        var enabled: Boolean = true
        var position: Int = Gravity.BOTTOM or Gravity.START
        var marginLeft: Float = 4f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f

        /**
         * 同 [enabled], 供 build 块以 setter 形式调用
         */
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build(): LogoSetting {
            return LogoSetting(this)
        }
    }

    companion object {
        /**
         * Unset properties keep the builder defaults; an empty block gives an enabled logo at
         * bottom-start with 4f on every margin.
         */
        inline fun build(block: Builder.() -> Unit): LogoSetting {
            return Builder().apply(block).build()
        }
    }
}

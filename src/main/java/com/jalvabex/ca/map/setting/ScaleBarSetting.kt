/*
 * Carries immutable scale bar options built only through Builder: the companion's inline build
 * applies the caller's block to a new Builder, and the private constructor copies each field once.
 * To change a value after building, build a new setting.
 */
package com.jalvabex.ca.map.setting

import android.graphics.Color
import android.view.Gravity

/**
 * 比例尺设置
 */
class ScaleBarSetting private constructor(
    val enabled: Boolean,
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
    val textColor: Int,
    val primaryColor: Int,
    val secondaryColor: Int,
    val borderWidth: Float,
    val height: Float,
    val textBarMargin: Float,
    val textSize: Float,
    /**
     * 公制单位
     */
    val isMetricUnits: Boolean,
    /**
     * 刷新间隔(毫秒)
     */
    val refreshInterval: Long,
    val showTextBorder: Boolean,
    /**
     * 比例尺相对地图宽度的比例
     */
    val ratio: Float,
    val useContinuousRendering: Boolean,
    val textBorderWidth: Float
) : MapSetting {

    /**
     * Must pass every property, since the primary constructor has no defaults; a new option needs
     * a field there, a builder var and a line here.
     */
    private constructor(builder: Builder) : this(
        enabled = builder.enabled,
        position = builder.position,
        marginLeft = builder.marginLeft,
        marginTop = builder.marginTop,
        marginRight = builder.marginRight,
        marginBottom = builder.marginBottom,
        textColor = builder.textColor,
        primaryColor = builder.primaryColor,
        secondaryColor = builder.secondaryColor,
        borderWidth = builder.borderWidth,
        height = builder.height,
        textBarMargin = builder.textBarMargin,
        textSize = builder.textSize,
        isMetricUnits = builder.isMetricUnits,
        refreshInterval = builder.refreshInterval,
        showTextBorder = builder.showTextBorder,
        ratio = builder.ratio,
        useContinuousRendering = builder.useContinuousRendering,
        textBorderWidth = builder.textBorderWidth
    )

    class Builder {
        var enabled: Boolean = true
        // Default anchor is top-start, unlike the logo's bottom-start default.
        var position: Int = Gravity.TOP or Gravity.START
        var marginLeft: Float = 4f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f
        // Colours are ARGB ints from android.graphics.Color; by default black text and primary
        // colour with a white secondary colour.
        var textColor: Int = Color.BLACK
        var primaryColor: Int = Color.BLACK
        var secondaryColor: Int = Color.WHITE
        var borderWidth: Float = 2f
        var height: Float = 2f
        var textBarMargin: Float = 8f
        var textSize: Float = 8f
        var isMetricUnits: Boolean = true
        var refreshInterval: Long = 15L
        var showTextBorder: Boolean = true
        var ratio: Float = 0.5f
        var useContinuousRendering: Boolean = false
        var textBorderWidth: Float = 2f

        /**
         * 同 [enabled], 供 build 块以 setter 形式调用
         */
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build(): ScaleBarSetting {
            return ScaleBarSetting(this)
        }
    }

    companion object {
        /**
         * Example: build { isMetricUnits = false; refreshInterval = 100L } yields the defaults in
         * every other field, such as ratio 0.5f and textSize 8f.
         */
        inline fun build(block: Builder.() -> Unit): ScaleBarSetting {
            return Builder().apply(block).build()
        }
    }
}

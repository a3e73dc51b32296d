package com.jalvabex.ca.map.setting

import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * 指南针设置
 */
class CompassSetting(
    /**
     * 是否启用指南针
     */
    val enabled: Boolean,
    /**
     * 指南针位置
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
     * 不透明度
     */
    val opacity: Float,
    /**
     * 旋转角度
     */
    val rotation: Float,
    /**
     * 是否可见
     */
    val visibility: Boolean,
    /**
     * 朝向北方时改变指南针不透明度
     */
    val fadeWhenFacingNorth: Boolean,
    /**
     * 是否可点击
     */
    val clickable: Boolean,
    /**
     * 覆盖图片
     */
    val image: Drawable?
) : MapSetting {

    /**
     * 配置
     *
     * @see CompassSetting
     */
    constructor(builder: Builder): this(
        enabled = builder.enabled,
        position = builder.position,
        marginLeft = builder.marginLeft,
        marginTop = builder.marginTop ,
        marginRight = builder.marginRight,
        marginBottom = builder.marginBottom,
        opacity = builder.opacity,
        rotation = builder.rotation,
        visibility = builder.visibility,
        fadeWhenFacingNorth = builder.fadeWhenFacingNorth,
        clickable = builder.clickable,
        image = builder.image
    )

    /**
     * 构造
     *
     * @see CompassSetting
     */
    class Builder{
        /**
         * 是否启用指南针
         */
        var enabled: Boolean = true

        /**
         * 指南针位置
         * 可选值 [Gravity.TOP or Gravity.START,Gravity.TOP or Gravity.END,Gravity.BOTTOM or Gravity.START,Gravity.BOTTOM or Gravity.END]
         */
        var position: Int = Gravity.TOP or Gravity.END

        /**
         * 设置左边距
         */
        var marginLeft: Float = 4f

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
         * 不透明度
         */
        var opacity: Float = 1f

        /**
         * 旋转角度
         */
        var rotation: Float = 0f

        /**
         * 是否可见
         */
        var visibility: Boolean = true

        /**
         * 朝向北方时改变指南针不透明度
         */
        var fadeWhenFacingNorth: Boolean = true

        /**
         * 是否可点击
         */
        var clickable: Boolean = true

        /**
         * 覆盖图片
         */
        var image: Drawable? = null

        /**
         * 同 [enabled], 供 build 块以 setter 形式调用
         */
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        // Each call makes a new CompassSetting from the builder's current values, so later edits
        // to the builder do not touch settings already built. Unlike this path, the public primary
        // constructor has no defaults and needs every field passed explicitly.
        fun build(): CompassSetting {
            return CompassSetting(this)
        }
    }

    companion object{
        /**
         * Runs block on a fresh Builder, so fields it leaves alone keep the defaults, e.g.
         * position TOP or END, every margin 4f, opacity 1f. Being public inline, this body is
         * copied into callers and may only use public members.
         */
        inline fun build(block: Builder.() -> Unit): CompassSetting {
            return Builder().apply(block).build()
        }
    }


}

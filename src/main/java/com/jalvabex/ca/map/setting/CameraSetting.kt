/*
 * Holds an immutable camera configuration that is filled through a mutable Builder, either
 * directly or via the companion build block. toCameraOption turns it into Mapbox CameraOptions,
 * always setting zoom and copying the other values only when they are non-null.
 */
package com.jalvabex.ca.map.setting

import com.jalvabex.ca.map.model.LatLngCompat
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets

class CameraSetting private constructor(
    val center: LatLngCompat?,
    val zoom: Double,
    val bearing: Double?,
    val pitch: Double?,
    val padding: EdgeInsets?
) : MapSetting {

    /**
     * 设置
     *
     * @see CameraSetting
     */
    private constructor(builder: Builder) : this(
        center = builder.center,
        zoom = builder.zoom,
        bearing = builder.bearing,
        pitch = builder.pitch,
        padding = builder.padding
    )
     /**
      * Null bearing, pitch, center and padding are left unset on the options builder, so only zoom
      * is guaranteed to be present.
      */
     fun toCameraOption(): CameraOptions {
        val build = CameraOptions.Builder()
        build.zoom(zoom)
        bearing?.run { build.bearing(bearing) }
        pitch?.run { build.pitch(pitch) }
        // Point.fromLngLat takes longitude first, so the order is swapped relative to a lat/lng
        // pair.
        center?.run { Point.fromLngLat(center.longitude, center.latitude) }?.let { build.center(it) }
        padding?.run { build.padding(padding) }
        return build.build()
    }

    class Builder{
        /**
         * 中心
         */
        var center: LatLngCompat? = null

        /**
         * 缩放等级
         */
        var zoom: Double = 15.0

        /**
         * 方向
         */
        var bearing: Double? = null

        /**
         * 俯仰
         */
        var pitch: Double? = null

        /**
         * 视觉边距
         */
        var padding: EdgeInsets? = null

        /**
         * 同 [zoom], 供 build 块以 setter 形式调用
         */
        fun setZoom(zoom: Float) = apply { this.zoom = zoom.toDouble() }

        fun build(): CameraSetting {
            return CameraSetting(this)
        }
    }

    companion object{
        /**
         * The block runs on a fresh Builder, so untouched fields keep zoom 15.0 and null
         * elsewhere.
         */
        inline fun build(block: Builder.() -> Unit): CameraSetting {
            return Builder().apply(block).build()
        }
    }

}

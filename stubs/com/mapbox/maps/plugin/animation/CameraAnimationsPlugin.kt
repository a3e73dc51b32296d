// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.log2

/**
 * Camera "animations" that jump: each call sets the end camera on the map at once and returns a Cancelable that
 * does nothing. The options of the last call are kept in [lastAnimationOptions]. scaleBy ignores its anchor.
 */
class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {

    var lastAnimationOptions: MapAnimationOptions? = null
        private set

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        jump(cameraOptions, animationOptions)

    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        jump(cameraOptions, animationOptions)

    /** Multiplies the scale by [amount]: zoom changes by log2(amount). */
    fun scaleBy(
        amount: Double,
        screenCoordinate: ScreenCoordinate?,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable = jump(CameraOptions.Builder().zoom(map.cameraState.zoom + log2(amount)).build(), animationOptions)

    /** Moves the map content by [screenCoordinate] pixels. */
    fun moveBy(screenCoordinate: ScreenCoordinate, animationOptions: MapAnimationOptions? = null): Cancelable {
        val centre = map.coordinateForPixel(
            ScreenCoordinate(map.viewWidth() / 2 - screenCoordinate.x, map.viewHeight() / 2 - screenCoordinate.y)
        )
        return jump(CameraOptions.Builder().center(centre).build(), animationOptions)
    }

    /** Turns the map about the view centre as a drag from [first] to [second] would. */
    fun rotateBy(
        first: ScreenCoordinate,
        second: ScreenCoordinate,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable {
        val cx = map.viewWidth() / 2
        val cy = map.viewHeight() / 2
        val turn = (atan2(second.y - cy, second.x - cx) - atan2(first.y - cy, first.x - cx)) * 180.0 / PI
        val bearing = ((map.cameraState.bearing - turn) % 360.0 + 360.0) % 360.0
        return jump(CameraOptions.Builder().bearing(bearing).build(), animationOptions)
    }

    /** Adds [pitch] to the current pitch. */
    fun pitchBy(pitch: Double, animationOptions: MapAnimationOptions? = null): Cancelable =
        jump(CameraOptions.Builder().pitch(map.cameraState.pitch + pitch).build(), animationOptions)

    private fun jump(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?): Cancelable {
        lastAnimationOptions = animationOptions
        map.setCamera(cameraOptions)
        return Cancelable { }
    }
}

fun interface Cancelable {
    fun cancel()
}

/** Duration and interpolator of a camera animation; only kept. */
class MapAnimationOptions private constructor(val duration: Long?, val interpolator: TimeInterpolator?) {

    override fun toString() = "MapAnimationOptions(duration=$duration, interpolator=$interpolator)"

    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long): Builder = apply { this.duration = duration }
        fun interpolator(interpolator: TimeInterpolator): Builder = apply { this.interpolator = interpolator }
        fun build(): MapAnimationOptions = MapAnimationOptions(duration, interpolator)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin

fun MapPluginExtensionsDelegate.easeTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null
): Cancelable = cameraAnimationsPlugin { easeTo(cameraOptions, animationOptions) }

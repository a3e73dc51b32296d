// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.ScrollMode
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate

/**
 * Keeps the gesture settings and the click and move listeners. No touch handling: a test sends gestures with
 * [fireMapClick], [fireMoveBegin], [fireMove] and [fireMoveEnd].
 */
class GesturesPlugin internal constructor() {

    var rotateEnabled = true
    var pinchToZoomEnabled = true
    var scrollEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true
    var pitchEnabled = true
    var scrollMode = ScrollMode.HORIZONTAL_AND_VERTICAL
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
    var focalPoint: ScreenCoordinate? = null
    var pinchToZoomDecelerationEnabled = true
    var rotateDecelerationEnabled = true
    var scrollDecelerationEnabled = true
    var increaseRotateThresholdWhenPinchingToZoom = true
    var increasePinchToZoomThresholdWhenRotating = true
    var zoomAnimationAmount = 1f
    var pinchScrollEnabled = true

    private val mapClickListeners = mutableListOf<OnMapClickListener>()
    private val moveListeners = mutableListOf<OnMoveListener>()

    fun updateSettings(block: GesturesPlugin.() -> Unit) {
        block()
    }

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        mapClickListeners += onMapClickListener
    }

    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
        mapClickListeners -= onMapClickListener
    }

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners += onMoveListener
    }

    fun removeOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners -= onMoveListener
    }

    /** Test hook: gives [point] to the click listeners in order until one returns true; returns whether one did. */
    fun fireMapClick(point: Point): Boolean = mapClickListeners.toList().any { it.onMapClick(point) }

    /** Test hook. */
    fun fireMoveBegin(detector: MoveGestureDetector) {
        moveListeners.toList().forEach { it.onMoveBegin(detector) }
    }

    /** Test hook: stops at the first listener that returns true (consumes the move); returns whether one did. */
    fun fireMove(detector: MoveGestureDetector): Boolean = moveListeners.toList().any { it.onMove(detector) }

    /** Test hook. */
    fun fireMoveEnd(detector: MoveGestureDetector) {
        moveListeners.toList().forEach { it.onMoveEnd(detector) }
    }
}

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

fun MapPluginExtensionsDelegate.addOnMapClickListener(onMapClickListener: OnMapClickListener) =
    gesturesPlugin { addOnMapClickListener(onMapClickListener) }

fun MapPluginExtensionsDelegate.removeOnMapClickListener(onMapClickListener: OnMapClickListener) =
    gesturesPlugin { removeOnMapClickListener(onMapClickListener) }

fun MapPluginExtensionsDelegate.addOnMoveListener(onMoveListener: OnMoveListener) =
    gesturesPlugin { addOnMoveListener(onMoveListener) }

fun MapPluginExtensionsDelegate.removeOnMoveListener(onMoveListener: OnMoveListener) =
    gesturesPlugin { removeOnMoveListener(onMoveListener) }

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.delegates

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin

/** The camera part of MapboxMap. */
interface MapCameraManagerDelegate {
    val cameraState: CameraState
    fun setCamera(cameraOptions: CameraOptions)
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets,
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions
    fun cameraForGeometry(
        geometry: Geometry,
        padding: EdgeInsets,
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets,
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate
}

/** Lets the gesture and animation extension functions called on MapboxMap reach the MapView's plugins. */
interface MapPluginExtensionsDelegate {
    fun <T> gesturesPlugin(function: GesturesPlugin.() -> T): T
    fun <T> cameraAnimationsPlugin(function: CameraAnimationsPlugin.() -> T): T
}

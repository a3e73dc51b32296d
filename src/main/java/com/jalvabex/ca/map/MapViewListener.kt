/*
 * Declares the operations a map view implementation offers: loading a style, configuring
 * ornaments, gestures and user location, moving the camera, toggling layers and annotations, and
 * placing Android views as overlays. An overriding function cannot redeclare default arguments, so
 * the defaults declared here apply to every implementation. Camera operations that take
 * MapAnimationOptions return a Cancelable, so the caller can stop the animation.
 */
package com.jalvabex.ca.map

import android.view.View

import com.jalvabex.ca.map.delegate.LocationPermissionCallback
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.overlay.OverlayAnnotation
import com.jalvabex.ca.map.setting.AttributionSetting
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.CompassSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.MapBoundsSetting
import com.jalvabex.ca.map.setting.MapOptionSetting
import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.plugin.animation.Cancelable
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.annotation.Annotation

import java.util.Locale

interface MapViewListener {
    fun getScreenPoints():List<Point>
    /**
     * Defaults to a Mapbox streets style URI. block receives the loaded Style and error receives
     * the loading error data.
     */
    fun prepare(
        uri: String = "mapbox://styles/mapbox/streets-v11",
        block: ((Style) -> Unit)? = null,
        error: ((MapLoadingErrorEventData) -> Unit)? = null
    )
    fun setAttributionConfig(config: AttributionSetting)
    fun setCompassConfig(config: CompassSetting, block: (() -> Unit)? = null)
    fun setScaleBarConfig(config: ScaleBarSetting)
    fun setLogoConfig(logoConfig: LogoSetting)
    fun setMapOptionSetting(config: MapOptionSetting)
    fun setGesturesConfig(config: GesturesSetting)

    fun disableAllGestures()
    fun setUserLocationConfig(config: UserLocationSetting, callback: LocationPermissionCallback? = null)

    /**
     * Mirrors the Activity permission result signature, so a host can forward its results.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun getStyle(block: ((Style) -> Unit)?)
    fun flyTo(config: CameraSetting, animationOptions: MapAnimationOptions? = null): Cancelable
    fun easeTo(config: CameraSetting, animationOptions: MapAnimationOptions? = null): Cancelable
    fun setMapBounds(config: MapBoundsSetting)
    fun setLocalizeLabels(locale: Locale, layerIds: List<String>? = null)
    fun setLayerVisibility(layerId: String, isVisible: Boolean)
    /**
     * Overloaded for a list or a single annotation; the list form needs the same geometry type T
     * for all of its annotations.
     */
    fun <T : Geometry> setDraggable(
        annotations: List<Annotation<T>>,
        isDraggable: Boolean
    )

    fun <T : Geometry> setDraggable(
        annotations: Annotation<T>,
        isDraggable: Boolean
    )

    fun setRenderWorldCopies(renderWorldCopies: Boolean)
    /**
     * The single-argument overload below declares no defaults, so in Kotlin a call like
     * setCamera(config) resolves to that one. This overload is chosen only when padding, bearing
     * or pitch is passed.
     */
    fun setCamera(
        config: CameraSetting,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    )

    /**
     * Takes a Polygon instead of a CameraSetting; insets default to zero on every side.
     */
    fun setCamera(
        polygon: Polygon,
        insets: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    )

    fun setCameraBounds(cameraOptions: CameraOptions)

    fun setCameraBounds(
        locationList: List<LatLngCompat>,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    )

    fun setCamera(config: CameraSetting)

    /**
     * Has the same parameters as the list form of setCameraBounds; the two differ only by name.
     */
    fun easeCameraBounds(
        locationList: List<LatLngCompat>,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    )

    fun removeOverlayView(view: View)

    /**
     * Takes a layout resource id and returns a View, while the overload below takes an existing
     * View and returns nothing.
     */
    fun setMapOverlayView(layoutId: Int, annotation: OverlayAnnotation): View
    fun setMapOverlayView(view: View, annotation: OverlayAnnotation)

    fun updateOverlayView(view: View, annotation: OverlayAnnotation)

    fun moveBy(
        location: LatLngCompat,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable
    fun pitchBy(
        pitch: Double,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable

    fun rotateBy(
        first: LatLngCompat,
        second: LatLngCompat,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable

    /**
     * Only here is the location nullable, so implementations have to accept a missing anchor.
     */
    fun scaleBy(
        amount: Double,
        location: LatLngCompat?,
        animationOptions: MapAnimationOptions? = null
    ): Cancelable
}

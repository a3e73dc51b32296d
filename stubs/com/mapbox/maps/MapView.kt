// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * A plain FrameLayout that draws nothing. It owns one [MapboxMap], one [ViewAnnotationManager] (whose views are
 * added as children of this layout) and one instance of each plugin, reached through the extension properties
 * `mapView.gestures`, `.camera`, `.annotations`, `.location`, `.viewport`, `.compass`, `.logo`, `.scalebar`
 * and `.attribution`.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Kotlin callers may write `mapView.mapboxMap` or `mapView.getMapboxMap()`; Java sees getMapboxMap(). */
    @get:JvmName("mapboxMapProperty")
    val mapboxMap: MapboxMap = MapboxMap(this)

    fun getMapboxMap(): MapboxMap = mapboxMap

    val viewAnnotationManager: ViewAnnotationManager = ViewAnnotationManager(this)

    internal val gesturesPlugin by lazy { GesturesPlugin() }
    internal val cameraPlugin by lazy { CameraAnimationsPlugin(mapboxMap) }
    internal val annotationPlugin by lazy { AnnotationPlugin(this) }
    internal val locationPlugin by lazy { LocationComponentPlugin() }
    internal val viewportPlugin by lazy { ViewportPlugin(this) }
    internal val compassPlugin by lazy { CompassPlugin() }
    internal val logoPlugin by lazy { LogoPlugin() }
    internal val scaleBarPlugin by lazy { ScaleBarPlugin() }
    internal val attributionPlugin by lazy { AttributionPlugin() }
}

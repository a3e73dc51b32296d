/*
 * Gives callers the MapView, its MapboxMap and an accessor for each Mapbox plugin they may
 * configure, so code outside the wrapper reaches gestures, camera, location and annotation
 * features through one object.
 */
package com.jalvabex.ca.map

import com.jalvabex.ca.map.overlay.OverlayAnnotationManager
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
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
 * The wrapped map and its plugins.
 */
interface MapPluginsInterface {
    val mapView: MapView
    val mapBoxMap: MapboxMap
    fun gesturesPlugin(): GesturesPlugin
    fun attributionPlugin(): AttributionPlugin
    fun scaleBarPlugin(): ScaleBarPlugin
    fun logoPlugin(): LogoPlugin
    fun locationComponentPlugin(): LocationComponentPlugin
    fun viewPortPlugin(): ViewportPlugin
    fun compassPlugin(): CompassPlugin
    fun cameraPlugin(): CameraAnimationsPlugin
    fun annotationPlugin(): AnnotationPlugin
    fun viewAnnotationManager(): ViewAnnotationManager
    /**
     * The only accessor returning this module's own type; it places views fixed on screen, not
     * anchored to map coordinates like the view annotations of viewAnnotationManager.
     */
    fun overlayAnnotationManager(): OverlayAnnotationManager
}

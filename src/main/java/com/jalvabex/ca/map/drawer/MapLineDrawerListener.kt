/*
 * Declares the polyline contract: a manager is created once through the AnnotationPlugin, each
 * drawLine overload returns the annotations it added, and those annotations are what updateLine
 * and deleteLine take back; deleteLines clears everything that manager holds.
 */
package com.jalvabex.ca.map.drawer

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions

/**
 * Polyline annotations (lines).
 */
interface MapLineDrawerListener {
    fun createPolylineAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PolylineAnnotationManager

    /**
     * The single-option overload returns one annotation; the list, FeatureCollection and GeoJSON
     * string overloads each return a list, one entry per line created.
     */
    fun drawLine(manager: PolylineAnnotationManager, option: PolylineAnnotationOptions): PolylineAnnotation
    fun drawLine(manager: PolylineAnnotationManager, options: List<PolylineAnnotationOptions>): List<PolylineAnnotation>
    fun drawLine(manager: PolylineAnnotationManager, featureCollection: FeatureCollection): List<PolylineAnnotation>
    fun drawLine(manager: PolylineAnnotationManager, geoJson: String): List<PolylineAnnotation>
    fun updateLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation)
    fun updateLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>)
    fun deleteLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation)
    fun deleteLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>)
    fun deleteLines(manager: PolylineAnnotationManager)
}

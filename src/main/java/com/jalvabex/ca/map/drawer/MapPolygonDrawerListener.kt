/*
 * Declares the polygon contract in the same shape as markers and lines: create a
 * PolygonAnnotationManager through the AnnotationPlugin, draw from options, a FeatureCollection or
 * GeoJSON text, then update or delete the returned annotations through that same manager, or clear
 * it with deletePolygons.
 */
package com.jalvabex.ca.map.drawer

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions

/**
 * Polygon annotations (filled areas).
 */
interface MapPolygonDrawerListener {
    fun createPolygonAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PolygonAnnotationManager

    /**
     * Single options give one PolygonAnnotation; every other draw overload returns a list, whose
     * elements can go back together to the list forms of updatePolygon and deletePolygon.
     */
    fun drawPolygon(manager: PolygonAnnotationManager, option: PolygonAnnotationOptions): PolygonAnnotation
    fun drawPolygon(manager: PolygonAnnotationManager, options: List<PolygonAnnotationOptions>): List<PolygonAnnotation>
    fun drawPolygon(manager: PolygonAnnotationManager, featureCollection: FeatureCollection): List<PolygonAnnotation>
    fun drawPolygon(manager: PolygonAnnotationManager, geoJson: String): List<PolygonAnnotation>
    fun updatePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation)
    fun updatePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>)
    fun deletePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation)
    fun deletePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>)
    fun deletePolygons(manager: PolygonAnnotationManager)
}

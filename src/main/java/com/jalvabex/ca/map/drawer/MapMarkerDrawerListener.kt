/*
 * Declares the marker contract: a PointAnnotationManager comes from the AnnotationPlugin, each
 * drawMarker overload adds markers to that manager and returns them, and those returned
 * annotations are the handles updateMarker and deleteMarker accept; deleteAllMarker empties the
 * manager.
 */
package com.jalvabex.ca.map.drawer

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * Point annotations (markers). Null ids let the plugin choose the layer and source.
 */
interface MapMarkerDrawerListener {
    /**
     * belowLayerId and annotationSourceOptions default to null, so callers usually pass only the
     * plugin and the two ids; implementing overrides inherit these defaults.
     */
    fun createPointAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PointAnnotationManager

    fun drawMarker(manager: PointAnnotationManager, option: PointAnnotationOptions): PointAnnotation
    fun drawMarker(manager: PointAnnotationManager, options: List<PointAnnotationOptions>): List<PointAnnotation>
    fun drawMarker(manager: PointAnnotationManager, featureCollection: FeatureCollection): List<PointAnnotation>
    fun drawMarker(manager: PointAnnotationManager, geoJson: String): List<PointAnnotation>
    fun updateMarker(manager: PointAnnotationManager, annotation: PointAnnotation)
    fun updateMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>)
    fun deleteMarker(manager: PointAnnotationManager, annotation: PointAnnotation)
    fun deleteMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>)
    fun deleteAllMarker(manager: PointAnnotationManager)
}

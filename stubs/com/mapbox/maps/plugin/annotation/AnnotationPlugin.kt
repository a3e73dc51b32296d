// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

/** Makes annotation managers and keeps them ([annotationManagers]). Null ids get generated ones. */
class AnnotationPlugin internal constructor(private val mapView: MapView) {

    private val managers = mutableListOf<AnnotationManager<*, *, *>>()

    /** Read-back: every manager created, in order. */
    val annotationManagers: List<AnnotationManager<*, *, *>>
        get() = managers.toList()

    /**
     * Unlike Mapbox v10, where each create…AnnotationManager is an extension function taking one
     * AnnotationConfig, this stub makes them members taking layerId, sourceId, belowLayerId and
     * annotationSourceOptions as separate parameters, so callers that pass an AnnotationConfig
     * won't compile here.
     */
    fun createPointAnnotationManager(
        layerId: String? = null,
        sourceId: String? = null,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PointAnnotationManager =
        PointAnnotationManager(mapView, layerId, sourceId, belowLayerId, annotationSourceOptions).also { managers += it }

    fun createPolylineAnnotationManager(
        layerId: String? = null,
        sourceId: String? = null,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PolylineAnnotationManager =
        PolylineAnnotationManager(mapView, layerId, sourceId, belowLayerId, annotationSourceOptions).also { managers += it }

    fun createPolygonAnnotationManager(
        layerId: String? = null,
        sourceId: String? = null,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): PolygonAnnotationManager =
        PolygonAnnotationManager(mapView, layerId, sourceId, belowLayerId, annotationSourceOptions).also { managers += it }

    fun createCircleAnnotationManager(
        layerId: String? = null,
        sourceId: String? = null,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): CircleAnnotationManager =
        CircleAnnotationManager(mapView, layerId, sourceId, belowLayerId, annotationSourceOptions).also { managers += it }
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin

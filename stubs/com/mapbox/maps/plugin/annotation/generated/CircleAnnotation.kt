// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions

class CircleAnnotation(id: Long, point: Point) : Annotation<Point>(id, point) {
    override fun toString() = "CircleAnnotation(id=$id, point=${geometry.toJson()})"
}

/**
 * Only geometry is kept, unlike the SDK's circle annotation options, which also carry paint
 * properties such as circle radius and circle colour.
 */
class CircleAnnotationOptions : AnnotationOptions<Point, CircleAnnotation> {
    var geometry: Point? = null

    fun withGeometry(geometry: Point): CircleAnnotationOptions = apply { this.geometry = geometry }

    override fun build(id: Long): CircleAnnotation =
        CircleAnnotation(id, requireNotNull(geometry) { "geometry field is required" })
}

/** Draws into a circle layer. */
class CircleAnnotationManager internal constructor(
    mapView: MapView,
    layerId: String?,
    sourceId: String?,
    belowLayerId: String?,
    annotationSourceOptions: AnnotationSourceOptions?
) : AnnotationManager<Point, CircleAnnotation, CircleAnnotationOptions>(
    mapView, "circleAnnotation", layerId, sourceId, belowLayerId, annotationSourceOptions
) {
    override fun optionsFromFeature(feature: Feature) =
        (feature.geometry() as? Point)?.let { CircleAnnotationOptions().withGeometry(it) }

    override fun createLayer(layerId: String, sourceId: String) = CircleLayer(layerId, sourceId)
}

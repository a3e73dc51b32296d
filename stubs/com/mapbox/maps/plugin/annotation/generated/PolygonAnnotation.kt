// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.turf.TurfJoins

class PolygonAnnotation(id: Long, geometry: Polygon) : Annotation<Polygon>(id, geometry) {
    var fillColorInt: Int? = null
    var fillOpacity: Double? = null

    override fun toString() = "PolygonAnnotation(id=$id, geometry=${geometry.toJson()}, " +
        "fillColorInt=$fillColorInt, fillOpacity=$fillOpacity)"
}

/**
 * Only geometry, an int fill colour and fill opacity are kept, unlike the SDK's polygon annotation
 * options, which also carry fill outline colour, fill pattern and fill sort key.
 */
class PolygonAnnotationOptions : AnnotationOptions<Polygon, PolygonAnnotation> {
    var geometry: Polygon? = null
    var fillColorInt: Int? = null
    var fillOpacity: Double? = null

    fun withGeometry(geometry: Polygon): PolygonAnnotationOptions = apply { this.geometry = geometry }
    fun withFillColor(fillColor: Int): PolygonAnnotationOptions = apply { fillColorInt = fillColor }
    fun withFillOpacity(fillOpacity: Double): PolygonAnnotationOptions = apply { this.fillOpacity = fillOpacity }

    override fun build(id: Long): PolygonAnnotation =
        PolygonAnnotation(id, requireNotNull(geometry) { "geometry field is required" }).also {
            it.fillColorInt = fillColorInt
            it.fillOpacity = fillOpacity
        }
}

/** Draws into a fill layer. */
class PolygonAnnotationManager internal constructor(
    mapView: MapView,
    layerId: String?,
    sourceId: String?,
    belowLayerId: String?,
    annotationSourceOptions: AnnotationSourceOptions?
) : AnnotationManager<Polygon, PolygonAnnotation, PolygonAnnotationOptions>(
    mapView, "polygonAnnotation", layerId, sourceId, belowLayerId, annotationSourceOptions
) {
    /** The topmost (last created) of this manager's polygons that contains [point], or null. */
    fun queryMapForFeatures(point: Point): PolygonAnnotation? =
        annotations.lastOrNull { TurfJoins.inside(point, it.geometry) }

    override fun optionsFromFeature(feature: Feature) =
        (feature.geometry() as? Polygon)?.let { PolygonAnnotationOptions().withGeometry(it) }

    override fun createLayer(layerId: String, sourceId: String) = FillLayer(layerId, sourceId)
}

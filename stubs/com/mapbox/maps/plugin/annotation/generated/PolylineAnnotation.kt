// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions

/** The line colour is kept as given: a String in lineColorString or a colour int in lineColorInt. */
class PolylineAnnotation(id: Long, geometry: LineString) : Annotation<LineString>(id, geometry) {
    var lineColorString: String? = null
    var lineColorInt: Int? = null
    var lineWidth: Double? = null

    override fun toString() = "PolylineAnnotation(id=$id, geometry=${geometry.toJson()}, " +
        "lineColorString=$lineColorString, lineColorInt=$lineColorInt, lineWidth=$lineWidth)"
}

/** Setting the colour one way clears the other way. */
class PolylineAnnotationOptions : AnnotationOptions<LineString, PolylineAnnotation> {
    var geometry: LineString? = null
    var lineColorString: String? = null
    var lineColorInt: Int? = null
    var lineWidth: Double? = null

    fun withGeometry(geometry: LineString): PolylineAnnotationOptions = apply { this.geometry = geometry }

    fun withLineColor(lineColor: String): PolylineAnnotationOptions = apply {
        lineColorString = lineColor
        lineColorInt = null
    }

    fun withLineColor(lineColor: Int): PolylineAnnotationOptions = apply {
        lineColorInt = lineColor
        lineColorString = null
    }

    fun withLineWidth(lineWidth: Double): PolylineAnnotationOptions = apply { this.lineWidth = lineWidth }

    override fun build(id: Long): PolylineAnnotation =
        PolylineAnnotation(id, requireNotNull(geometry) { "geometry field is required" }).also {
            it.lineColorString = lineColorString
            it.lineColorInt = lineColorInt
            it.lineWidth = lineWidth
        }
}

/** Draws into a line layer. */
class PolylineAnnotationManager internal constructor(
    mapView: MapView,
    layerId: String?,
    sourceId: String?,
    belowLayerId: String?,
    annotationSourceOptions: AnnotationSourceOptions?
) : AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions>(
    mapView, "polylineAnnotation", layerId, sourceId, belowLayerId, annotationSourceOptions
) {
    override fun optionsFromFeature(feature: Feature) =
        (feature.geometry() as? LineString)?.let { PolylineAnnotationOptions().withGeometry(it) }

    override fun createLayer(layerId: String, sourceId: String) = LineLayer(layerId, sourceId)
}

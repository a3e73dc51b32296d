// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions

class PointAnnotation(id: Long, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
    var iconImage: String? = null
    var iconImageBitmap: Bitmap? = null
    var textField: String? = null

    override fun toString() = "PointAnnotation(id=$id, point=${point.toJson()}, iconImage=$iconImage, " +
        "iconImageBitmap=$iconImageBitmap, textField=$textField)"
}

/**
 * Only geometry, the icon image (as a name or as a bitmap) and the text field are kept, unlike the
 * SDK's point annotation options, which carry many more icon and text properties such as size,
 * offset and colour.
 */
class PointAnnotationOptions : AnnotationOptions<Point, PointAnnotation> {
    var geometry: Point? = null
    var iconImage: String? = null
    var iconImageBitmap: Bitmap? = null
    var textField: String? = null

    fun withGeometry(geometry: Point): PointAnnotationOptions = apply { this.geometry = geometry }
    fun withIconImage(iconImage: String): PointAnnotationOptions = apply { this.iconImage = iconImage }
    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions = apply { iconImageBitmap = iconImage }
    fun withTextField(textField: String): PointAnnotationOptions = apply { this.textField = textField }

    override fun build(id: Long): PointAnnotation =
        PointAnnotation(id, requireNotNull(geometry) { "geometry field is required" }).also {
            it.iconImage = iconImage
            it.iconImageBitmap = iconImageBitmap
            it.textField = textField
        }
}

/** Draws into a symbol layer. */
class PointAnnotationManager internal constructor(
    mapView: MapView,
    layerId: String?,
    sourceId: String?,
    belowLayerId: String?,
    annotationSourceOptions: AnnotationSourceOptions?
) : AnnotationManager<Point, PointAnnotation, PointAnnotationOptions>(
    mapView, "pointAnnotation", layerId, sourceId, belowLayerId, annotationSourceOptions
) {
    override fun optionsFromFeature(feature: Feature) =
        (feature.geometry() as? Point)?.let { PointAnnotationOptions().withGeometry(it) }

    override fun createLayer(layerId: String, sourceId: String) = SymbolLayer(layerId, sourceId)
}

/*
 * Kotlin extensions on AppcompatMapBoxView that wrap Mapbox annotation APIs. drawSingleView places
 * a single Android view at a LatLngCompat position by converting it to a Mapbox Point and passing
 * the built ViewAnnotationOptions to drawView. The four create functions are thin factories that
 * forward their arguments unchanged to the matching create method of annotationPlugin(), with
 * every argument defaulting to null.
 */
package com.jalvabex.ca.map

import android.view.View

import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.viewannotation.ViewAnnotationManager

import com.jalvabex.ca.map.model.LatLngCompat

/**
 * Gets the view's annotation manager, draws into it and returns it, so the caller can keep working
 * with the same manager.
 */
internal fun AppcompatMapBoxView.drawSingleView(view: View, location: LatLngCompat): ViewAnnotationManager {
    return this.viewAnnotationManager().apply {
        drawSingleView(this, view, location)
    }
}

/**
 * Only the geometry is set on the options; every other option is left at the builder's default.
 */
internal fun AppcompatMapBoxView.drawSingleView(viewAnnotationManager: ViewAnnotationManager, view: View, location: LatLngCompat) {
    val options = ViewAnnotationOptions.Builder().apply {
        geometry(location.toPoint())
    }.build()
    this.drawView(viewAnnotationManager, view, options)
}

/**
 * The same four optional arguments and named forwarding repeat in each factory below, so a change
 * to the plugin call must be made in all four.
 */
fun AppcompatMapBoxView.createPolylineAnnotationManager(
    layerId: String? = null,
    sourceId: String? = null,
    belowLayerId: String? = null,
    annotationSourceOptions: AnnotationSourceOptions? = null
): PolylineAnnotationManager {
    return annotationPlugin().createPolylineAnnotationManager(
        layerId = layerId,
        sourceId = sourceId,
        belowLayerId = belowLayerId,
        annotationSourceOptions = annotationSourceOptions
    )
}

fun AppcompatMapBoxView.createPointAnnotationManager(
    layerId: String? = null,
    sourceId: String? = null,
    belowLayerId: String? = null,
    annotationSourceOptions: AnnotationSourceOptions? = null
): PointAnnotationManager {
    return annotationPlugin().createPointAnnotationManager(
        layerId = layerId,
        sourceId = sourceId,
        belowLayerId = belowLayerId,
        annotationSourceOptions = annotationSourceOptions
    )
}

fun AppcompatMapBoxView.createPolygonAnnotationManager(
    layerId: String? = null,
    sourceId: String? = null,
    belowLayerId: String? = null,
    annotationSourceOptions: AnnotationSourceOptions? = null
): PolygonAnnotationManager {
    return annotationPlugin().createPolygonAnnotationManager(
        layerId = layerId,
        sourceId = sourceId,
        belowLayerId = belowLayerId,
        annotationSourceOptions = annotationSourceOptions
    )
}

fun AppcompatMapBoxView.createCircleAnnotationManager(
    layerId: String? = null,
    sourceId: String? = null,
    belowLayerId: String? = null,
    annotationSourceOptions: AnnotationSourceOptions? = null
): CircleAnnotationManager {
    return annotationPlugin().createCircleAnnotationManager(
        layerId = layerId,
        sourceId = sourceId,
        belowLayerId = belowLayerId,
        annotationSourceOptions = annotationSourceOptions
    )
}

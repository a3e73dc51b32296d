package com.ca.jalvabex.delivery.pathplan.map.presenter

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions

/**
 * Base style is the dark color and width 6; callers override the color.
 */
private fun createPolylineAnnotationOptions(): PolylineAnnotationOptions {
    return PolylineAnnotationOptions().also {
        it.withLineColor(LINE_COLOR_DARK)
        it.withLineWidth(6.0)
    }
}

fun createPolylineAnnotationOptions(
    startPosition: Point,
    endPosition: Point,
    lineColor: String
): PolylineAnnotationOptions {
    return createPolylineAnnotationOptions().also {
        // A single straight two-point segment; Mapbox Points take longitude before latitude.
        it.withGeometry(
            LineString.fromLngLats(
                listOf(
                    startPosition,
                    endPosition
                )
            )
        )
        it.withLineColor(lineColor)
    }
}

private const val LINE_COLOR_DARK = "#22A0F5"

private const val LINE_COLOR_LIGHT = "#A4D7F9"

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import com.mapbox.geojson.Point

/** A camera change; a null field leaves that part of the camera as it is. */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    fun toBuilder(): Builder = Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    override fun toString() =
        "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun padding(padding: EdgeInsets?): Builder = apply { this.padding = padding }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }
        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }
        fun build(): CameraOptions = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

/** The current camera of a [MapboxMap]. */
data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

/** Insets in pixels, in Mapbox's order: top, left, bottom, right. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** A pixel position in the map view. */
data class ScreenCoordinate(val x: Double, val y: Double)

/** A latitude/longitude box given by its south-west and north-east corners. */
data class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())
    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())
}

/** Limits given to MapboxMap.setBounds; the zoom and pitch limits are applied by setCamera. */
class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?,
    val maxZoom: Double?,
    val minZoom: Double?,
    val maxPitch: Double?,
    val minPitch: Double?
) {
    override fun toString() =
        "CameraBoundsOptions(bounds=$bounds, maxZoom=$maxZoom, minZoom=$minZoom, maxPitch=$maxPitch, minPitch=$minPitch)"

    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null

        fun bounds(bounds: CoordinateBounds?): Builder = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?): Builder = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?): Builder = apply { this.minZoom = minZoom }
        fun maxPitch(maxPitch: Double?): Builder = apply { this.maxPitch = maxPitch }
        fun minPitch(minPitch: Double?): Builder = apply { this.minPitch = minPitch }
        fun build(): CameraBoundsOptions = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

enum class ConstrainMode { NONE, HEIGHT_ONLY, WIDTH_AND_HEIGHT }

enum class NorthOrientation { UPWARDS, RIGHTWARDS, DOWNWARDS, LEFTWARDS }

enum class ViewportMode { DEFAULT, FLIPPED_Y }

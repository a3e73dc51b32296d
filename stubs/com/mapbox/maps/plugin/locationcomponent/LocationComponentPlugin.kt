// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

/**
 * Keeps the location settings and puck. There is no location provider: code or a test gives a position with
 * [updateLocation], which is kept in [lastLocation]/[lastBearing] and, while [enabled], sent to the indicator
 * listeners.
 */
class LocationComponentPlugin internal constructor() {

    var enabled = false
    var pulsingEnabled = false
    var pulsingColor = 0xFF4A90E2.toInt()
    var pulsingMaxRadius = 10f
    var layerAbove: String? = null
    var layerBelow: String? = null
    private var puck: LocationPuck = LocationPuck2D()

    var lastLocation: Point? = null
        private set
    var lastBearing: Double? = null
        private set

    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()

    fun updateSettings(block: LocationComponentPlugin.() -> Unit) {
        block()
    }

    fun setLocationPuck(locationPuck: LocationPuck) {
        puck = locationPuck
    }

    fun getLocationPuck(): LocationPuck = puck

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners += listener
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners -= listener
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners += listener
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners -= listener
    }

    /** Sets the user's position (and heading, if given). */
    fun updateLocation(point: Point, bearing: Double? = null) {
        lastLocation = point
        if (bearing != null) lastBearing = bearing
        if (!enabled) return
        positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
        if (bearing != null) bearingListeners.toList().forEach { it.onIndicatorBearingChanged(bearing) }
    }
}

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin

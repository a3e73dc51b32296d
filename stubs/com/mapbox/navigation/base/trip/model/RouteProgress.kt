// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: plain
// holders that keep what they are told; no routing or trip session runs here.
package com.mapbox.navigation.base.trip.model

/** Progress along the active route, as the trip session would report it; only carried. */
class RouteProgress(
    val distanceRemaining: Float = 0f,
    val durationRemaining: Double = 0.0,
    val distanceTraveled: Float = 0f
)

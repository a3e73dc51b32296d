// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: plain
// holders that keep what they are told; no routing or trip session runs here.
package com.mapbox.navigation.core.trip.session

enum class TripSessionState { STARTED, STOPPED }

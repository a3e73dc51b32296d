// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: told when the
// last stop of the route is reached.
package com.mapbox.navigation.core.arrival

import com.mapbox.navigation.base.trip.model.RouteProgress

interface ArrivalObserver {
    fun onFinalDestinationArrival(routeProgress: RouteProgress)
}

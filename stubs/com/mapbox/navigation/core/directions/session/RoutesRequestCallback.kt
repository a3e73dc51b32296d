// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: the answer to
// MapboxNavigation.requestRoutes.
package com.mapbox.navigation.core.directions.session

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions

interface RoutesRequestCallback {
    fun onRoutesReady(routes: List<DirectionsRoute>)
    fun onRoutesRequestFailure(throwable: Throwable, routeOptions: RouteOptions)
    fun onRoutesRequestCanceled(routeOptions: RouteOptions)
}

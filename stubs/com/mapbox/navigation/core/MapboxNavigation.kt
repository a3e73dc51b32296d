// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve. It keeps its
// observers, routes and trip session state and tells the observers of state changes. There is no Directions service
// and no GPS here: a route request is kept in routeRequests and fails, routes come only through setRoutes, and no
// progress, instructions or arrival are reported.
package com.mapbox.navigation.core

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.directions.session.RoutesRequestCallback
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver

class MapboxNavigation(val navigationOptions: NavigationOptions) {

    private val progressObservers = mutableSetOf<RouteProgressObserver>()
    private val stateObservers = mutableSetOf<TripSessionStateObserver>()
    private val bannerObservers = mutableSetOf<BannerInstructionsObserver>()
    private val voiceObservers = mutableSetOf<VoiceInstructionsObserver>()
    private val arrivalObservers = mutableSetOf<ArrivalObserver>()
    private val locationObservers = mutableSetOf<LocationObserver>()

    val routeRequests = mutableListOf<RouteOptions>()
    private var routes: List<DirectionsRoute> = emptyList()
    private var state = TripSessionState.STOPPED

    fun registerRouteProgressObserver(o: RouteProgressObserver) { progressObservers += o }
    fun unregisterRouteProgressObserver(o: RouteProgressObserver) { progressObservers -= o }
    fun registerTripSessionStateObserver(o: TripSessionStateObserver) { stateObservers += o }
    fun unregisterTripSessionStateObserver(o: TripSessionStateObserver) { stateObservers -= o }
    fun registerBannerInstructionsObserver(o: BannerInstructionsObserver) { bannerObservers += o }
    fun unregisterBannerInstructionsObserver(o: BannerInstructionsObserver) { bannerObservers -= o }
    fun registerVoiceInstructionsObserver(o: VoiceInstructionsObserver) { voiceObservers += o }
    fun unregisterVoiceInstructionsObserver(o: VoiceInstructionsObserver) { voiceObservers -= o }
    fun registerArrivalObserver(o: ArrivalObserver) { arrivalObservers += o }
    fun unregisterArrivalObserver(o: ArrivalObserver) { arrivalObservers -= o }
    fun registerLocationObserver(o: LocationObserver) { locationObservers += o }
    fun unregisterLocationObserver(o: LocationObserver) { locationObservers -= o }

    fun requestRoutes(routeOptions: RouteOptions, callback: RoutesRequestCallback) {
        routeRequests += routeOptions
        // The failure reaches the callback before requestRoutes returns, while the SDK answers
        // only after its Directions request completes.
        callback.onRoutesRequestFailure(IllegalStateException("no directions service"), routeOptions)
    }

    fun setRoutes(routes: List<DirectionsRoute>) { this.routes = routes.toList() }
    fun getRoutes(): List<DirectionsRoute> = routes

    /**
     * Only the stored state changes and state observers hear of it, whereas the SDK's trip session
     * also starts location updates.
     */
    fun startTripSession() = changeState(TripSessionState.STARTED)
    fun stopTripSession() = changeState(TripSessionState.STOPPED)

    private fun changeState(newState: TripSessionState) {
        if (state == newState) return
        state = newState
        stateObservers.toList().forEach { it.onSessionStateChanged(newState) }
    }

    fun onDestroy() {
        stopTripSession()
        progressObservers.clear(); stateObservers.clear(); bannerObservers.clear()
        voiceObservers.clear(); arrivalObservers.clear(); locationObservers.clear()
        routes = emptyList()
    }
}

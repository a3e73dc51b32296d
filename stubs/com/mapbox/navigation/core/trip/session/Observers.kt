// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: the trip
// session observers that MapboxNavigation tells.
package com.mapbox.navigation.core.trip.session

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.base.trip.model.RouteProgress

interface RouteProgressObserver {
    fun onRouteProgressChanged(routeProgress: RouteProgress)
}

interface TripSessionStateObserver {
    fun onSessionStateChanged(tripSessionState: TripSessionState)
}

interface BannerInstructionsObserver {
    fun onNewBannerInstructions(bannerInstructions: BannerInstructions)
}

interface VoiceInstructionsObserver {
    fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions)
}

interface LocationObserver {
    fun onRawLocationChanged(rawLocation: Location)
    fun onEnhancedLocationChanged(enhancedLocation: Location, keyPoints: List<Location>)
}

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.OverviewViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.DefaultViewportTransition
import com.mapbox.maps.plugin.viewport.transition.ImmediateViewportTransition
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

/**
 * Keeps the state it was last sent to ([currentState], [lastTransition]) and moves the camera there at once:
 * follow-puck centres on the location plugin's last location (if any), overview fits its geometry (if any).
 */
class ViewportPlugin internal constructor(private val mapView: MapView) {

    var currentState: ViewportState? = null
        private set
    var lastTransition: ViewportTransition? = null
        private set

    fun makeFollowPuckViewportState(): ViewportState = FollowPuckViewportState()

    fun makeOverviewViewportState(options: OverviewViewportStateOptions): ViewportState = OverviewViewportState(options)

    fun makeImmediateViewportTransition(): ViewportTransition = ImmediateViewportTransition()

    fun makeDefaultViewportTransition(): ViewportTransition = DefaultViewportTransition()

    fun transitionTo(targetState: ViewportState, transition: ViewportTransition? = null) {
        currentState = targetState
        lastTransition = transition ?: DefaultViewportTransition()
        val map = mapView.mapboxMap
        when (targetState) {
            is FollowPuckViewportState -> mapView.locationPlugin.lastLocation?.let {
                map.setCamera(CameraOptions.Builder().center(it).build())
            }
            is OverviewViewportState -> targetState.options.geometry?.let {
                map.setCamera(map.cameraForGeometry(it, targetState.options.padding))
            }
        }
    }
}

val MapView.viewport: ViewportPlugin
    get() = viewportPlugin

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions

/** A camera target the viewport plugin can move to. */
interface ViewportState

/** Keeps the camera on the user-location puck. */
class FollowPuckViewportState : ViewportState

/** Shows the whole of [options].geometry. */
class OverviewViewportState(val options: OverviewViewportStateOptions) : ViewportState

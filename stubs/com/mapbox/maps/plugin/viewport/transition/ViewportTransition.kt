// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.viewport.transition

/** How the viewport plugin moves to a state; here every transition is immediate, the kind is only kept. */
interface ViewportTransition

class DefaultViewportTransition : ViewportTransition

class ImmediateViewportTransition : ViewportTransition

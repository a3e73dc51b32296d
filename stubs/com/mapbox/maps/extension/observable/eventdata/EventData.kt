// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.extension.observable.eventdata

/** Sent to camera change listeners after each camera change (times from SystemClock.uptimeMillis). */
data class CameraChangedEventData(val begin: Long, val end: Long?)

/** Sent to the load error listener by MapboxMap.fireMapLoadError. */
data class MapLoadingErrorEventData(val begin: Long, val end: Long?, val message: String)

// Stand-in for the Mapbox Search SDK 1.0 (com.mapbox.search), which the registry does not serve; it has no
// geocoder (see SearchEngine).
package com.mapbox.search.common

/** A pending search; cancel() stops its callback. */
interface AsyncOperationTask {
    val isDone: Boolean
    val isCancelled: Boolean
    fun cancel()
}

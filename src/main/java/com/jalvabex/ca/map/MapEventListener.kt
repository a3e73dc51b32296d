/*
 * Registers map interaction callbacks: clicks delivered as LatLngCompat, the begin, move and end
 * stages of a move gesture, and camera change events. Each setter takes a nullable block.
 */
package com.jalvabex.ca.map

import com.jalvabex.ca.map.model.LatLngCompat
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData

interface MapEventListener {

    fun setMapClickBlock(block: ((point: LatLngCompat) -> Boolean)?)

    fun setMapMoveBlock(
        begin: ((moveGestureDetector: MoveGestureDetector) -> Boolean)? = null,
        onMove: ((moveGestureDetector: MoveGestureDetector) -> Boolean)? = null,
        end: ((moveGestureDetector: MoveGestureDetector) -> Boolean)? = null,
    )

    fun setCameraChangeBlock(block: ((cameraChangedEventData: CameraChangedEventData) -> Unit)?)

}

package com.jalvabex.ca.map.overlay

import android.view.Gravity

/**
 * Where an overlay view sits on the map view: a gravity inside it and an offset in pixels. Unlike a
 * view annotation it stays on screen when the camera moves.
 */
class OverlayAnnotation(
    val gravity: Int = Gravity.TOP or Gravity.START,
    val offsetX: Int = 0,
    val offsetY: Int = 0
)

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.compass

import android.graphics.drawable.Drawable
import android.view.Gravity
import com.mapbox.maps.MapView

/** Keeps the compass settings and click listeners; a test taps the compass with [fireCompassClick]. */
class CompassPlugin internal constructor() {

    var enabled = true
    var position = Gravity.TOP or Gravity.END
    var marginLeft = 4f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f
    var opacity = 1f
    var rotation = 0f
    var visibility = true
    var fadeWhenFacingNorth = true
    var clickable = true
    var image: Drawable? = null

    private val clickListeners = mutableListOf<OnCompassClickListener>()

    fun updateSettings(block: CompassPlugin.() -> Unit) {
        block()
    }

    fun addCompassClickListener(listener: OnCompassClickListener) {
        clickListeners += listener
    }

    fun removeCompassClickListener(listener: OnCompassClickListener) {
        clickListeners -= listener
    }

    /** Test hook. */
    fun fireCompassClick() {
        clickListeners.toList().forEach { it.onCompassClick() }
    }
}

fun interface OnCompassClickListener {
    fun onCompassClick()
}

val MapView.compass: CompassPlugin
    get() = compassPlugin

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.attribution

import android.view.Gravity
import com.mapbox.maps.MapView

/** Keeps the attribution settings. */
class AttributionPlugin internal constructor() {

    var enabled = true
    var iconColor = 0xFF1E8CAB.toInt()
    var position = Gravity.BOTTOM or Gravity.START
    var marginLeft = 92f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f
    var clickable = true

    fun updateSettings(block: AttributionPlugin.() -> Unit) {
        block()
    }
}

val MapView.attribution: AttributionPlugin
    get() = attributionPlugin

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.scalebar

import android.view.Gravity
import com.mapbox.maps.MapView

/** Keeps the scale bar settings. */
class ScaleBarPlugin internal constructor() {

    var enabled = true
    var position = Gravity.TOP or Gravity.START
    var marginLeft = 4f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f
    var textColor = 0xFF000000.toInt()
    var primaryColor = 0xFF000000.toInt()
    var secondaryColor = 0xFFFFFFFF.toInt()
    var borderWidth = 2f
    var height = 2f
    var textBarMargin = 8f
    var textSize = 8f
    var metricUnits = true
    var refreshInterval = 15L
    var showTextBorder = true
    var ratio = 0.5f
    var useContinuousRendering = false
    var textBorderWidth = 2f

    fun updateSettings(block: ScaleBarPlugin.() -> Unit) {
        block()
    }
}

val MapView.scalebar: ScaleBarPlugin
    get() = scaleBarPlugin

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView

/** Keeps the logo settings. */
class LogoPlugin internal constructor() {

    var enabled = true
    var position = Gravity.BOTTOM or Gravity.START
    var marginLeft = 4f
    var marginTop = 4f
    var marginRight = 4f
    var marginBottom = 4f

    fun updateSettings(block: LogoPlugin.() -> Unit) {
        block()
    }
}

val MapView.logo: LogoPlugin
    get() = logoPlugin

// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import android.util.Log

/** Writes to android.util.Log. */
object MapboxLogger {
    @JvmStatic
    fun logE(tag: String, message: String) {
        Log.e(tag, message)
    }
}

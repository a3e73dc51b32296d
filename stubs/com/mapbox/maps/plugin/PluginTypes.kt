// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

/** The user-location marker kind; only kept by the location plugin. */
sealed class LocationPuck

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
    val opacity: Float = 1f
) : LocationPuck()

/** Which directions a scroll gesture may move the map. */
enum class ScrollMode { HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL }

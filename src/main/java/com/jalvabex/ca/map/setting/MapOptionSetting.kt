package com.jalvabex.ca.map.setting

import com.mapbox.maps.ConstrainMode
import com.mapbox.maps.NorthOrientation
import com.mapbox.maps.ViewportMode

/**
 * 地图选项; null 的项保持不变
 */
class MapOptionSetting(
    val constrainMode: ConstrainMode? = null,
    val orientation: NorthOrientation? = null,
    val viewportMode: ViewportMode? = null
) : MapSetting

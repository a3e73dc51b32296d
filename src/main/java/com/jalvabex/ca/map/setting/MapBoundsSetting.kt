package com.jalvabex.ca.map.setting

import com.mapbox.maps.CoordinateBounds

/**
 * 相机可移动的范围及俯仰、缩放的上下限; null 表示不限制
 */
class MapBoundsSetting(
    val bounds: CoordinateBounds? = null,
    val maxPitch: Double? = null,
    val minPitch: Double? = null,
    val maxZoom: Double? = null,
    val minZoom: Double? = null
) : MapSetting

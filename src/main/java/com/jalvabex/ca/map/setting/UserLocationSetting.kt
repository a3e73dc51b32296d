/*
 * Groups the user location options, each with a default, and defines the two enums a setting uses
 * to name the camera state and the camera transition toward it.
 */
package com.jalvabex.ca.map.setting

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

/**
 * 用户定位(小蓝点)设置
 */
class UserLocationSetting(
    /**
     * 是否请求定位权限, 不请求时不显示定位
     */
    val isNeedRequestPermission: Boolean = true,
    val locationPuck: LocationPuck = LocationPuck2D(),
    val enabled: Boolean = true,
    val layerAbove: String? = null,
    val layerBelow: String? = null,
    val pulsingEnabled: Boolean = false,
    val pulsingColor: Int = 0xFF4A90E2.toInt(),
    val pulsingMaxRadius: Float = 10f,
    /**
     * 是否把相机切换到 viewportState
     */
    val isSupportViewPortTransition: Boolean = false,
    val viewportState: ViewPortStateEnum = ViewPortStateEnum.STATE_FOLLOW_PUCK,
    val viewportTransition: ViewPortTransitionEnum = ViewPortTransitionEnum.DEFAULT
) : MapSetting

/**
 * STATE_FOLLOW_PUCK is the default viewportState.
 */
enum class ViewPortStateEnum {
    /**
     * 跟随小蓝点
     */
    STATE_FOLLOW_PUCK,

    /**
     * 概览
     */
    STATE_OVER
}

/**
 * DEFAULT is the default viewportTransition; IMMEDIATE is the other choice.
 */
enum class ViewPortTransitionEnum {
    IMMEDIATE,
    DEFAULT
}

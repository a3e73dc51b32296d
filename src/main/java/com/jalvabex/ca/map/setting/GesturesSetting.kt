package com.jalvabex.ca.map.setting

import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.ScrollMode

/**
 * 手势设置, 默认全部打开
 */
class GesturesSetting(
    val rotateEnabled: Boolean = true,
    val pinchToZoomEnabled: Boolean = true,
    val scrollEnabled: Boolean = true,
    val simultaneousRotateAndPinchToZoomEnabled: Boolean = true,
    val pitchEnabled: Boolean = true,
    val scrollMode: ScrollMode = ScrollMode.HORIZONTAL_AND_VERTICAL,
    val doubleTapToZoomInEnabled: Boolean = true,
    val doubleTouchToZoomOutEnabled: Boolean = true,
    val quickZoomEnabled: Boolean = true,
    /**
     * 手势缩放、旋转的中心点, null 时保持地图当前的设置
     */
    val focalPoint: ScreenCoordinate? = null,
    val pinchToZoomDecelerationEnabled: Boolean = true,
    val rotateDecelerationEnabled: Boolean = true,
    val scrollDecelerationEnabled: Boolean = true,
    val increaseRotateThresholdWhenPinchingToZoom: Boolean = true,
    val increasePinchToZoomThresholdWhenRotating: Boolean = true,
    val zoomAnimationAmount: Float = 1f,
    val pinchScrollEnabled: Boolean = true
) : MapSetting

/**
 * 关闭所有手势
 */
val disableAllGesturesSetting = GesturesSetting(
    rotateEnabled = false,
    pinchToZoomEnabled = false,
    scrollEnabled = false,
    simultaneousRotateAndPinchToZoomEnabled = false,
    pitchEnabled = false,
    doubleTapToZoomInEnabled = false,
    doubleTouchToZoomOutEnabled = false,
    quickZoomEnabled = false,
    pinchToZoomDecelerationEnabled = false,
    rotateDecelerationEnabled = false,
    scrollDecelerationEnabled = false,
    pinchScrollEnabled = false
)

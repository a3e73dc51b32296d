/*
 * Pushes a GesturesSetting onto the Mapbox GesturesPlugin held by the MapBoxSettingDelegate base
 * class. toSetting copies each value field by field, and all the assignments run inside one
 * updateSettings block on the plugin. Any gesture setting not named in that block keeps whatever
 * value the plugin already had.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.GesturesSetting
import com.mapbox.maps.plugin.gestures.GesturesPlugin

class MapboxGesturesSettingDelegate(plugin: GesturesPlugin) :
    MapBoxSettingDelegate<GesturesPlugin, GesturesSetting>(plugin) {
    override fun toSetting(config: GesturesSetting) {
        plugin.updateSettings {
            rotateEnabled = config.rotateEnabled
            pinchToZoomEnabled = config.pinchToZoomEnabled
            scrollEnabled = config.scrollEnabled
            simultaneousRotateAndPinchToZoomEnabled =
                config.simultaneousRotateAndPinchToZoomEnabled
            pitchEnabled = config.pitchEnabled
            scrollMode = config.scrollMode
            doubleTapToZoomInEnabled = config.doubleTapToZoomInEnabled
            doubleTouchToZoomOutEnabled = config.doubleTouchToZoomOutEnabled
            quickZoomEnabled = config.quickZoomEnabled
            // A null focalPoint skips the assignment rather than clearing the point. For example,
            // if one config sets a point and a later one has null, the plugin keeps the first
            // point.
            config.focalPoint?.let {
                focalPoint = it
            }
            pinchToZoomDecelerationEnabled =
                config.pinchToZoomDecelerationEnabled
            rotateDecelerationEnabled = config.rotateDecelerationEnabled
            scrollDecelerationEnabled = config.scrollDecelerationEnabled
            increaseRotateThresholdWhenPinchingToZoom =
                config.increaseRotateThresholdWhenPinchingToZoom
            increasePinchToZoomThresholdWhenRotating =
                config.increasePinchToZoomThresholdWhenRotating
            zoomAnimationAmount = config.zoomAnimationAmount
            pinchScrollEnabled = config.pinchScrollEnabled
        }
    }
}

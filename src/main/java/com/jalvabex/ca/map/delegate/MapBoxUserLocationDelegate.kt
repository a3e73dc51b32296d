/*
 * Sets up the map's user-location display once location permission is granted, then keeps the
 * camera following the location puck until the user drags the map. toSetting asks
 * LocationPermissionHelper for permission. On a grant, inside mapView.getStyle, it applies the
 * puck settings, an optional viewport transition and the follow listeners. The position and
 * bearing listeners move the camera on each puck update. The move listener detaches all three
 * listeners on the first drag, and onDestroy detaches them too. The host's permission results must
 * be passed in through onRequestPermissionsResult.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.jalvabex.ca.map.setting.ViewPortStateEnum
import com.jalvabex.ca.map.setting.ViewPortTransitionEnum
import com.jalvabex.ca.map.utils.LocationPermissionHelper
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

import java.lang.ref.WeakReference

/**
 * 用户定位配置代理
 *
 */
internal class MapBoxUserLocationDelegate(
    private val mapView: AppcompatMapBoxView,
    plugin: LocationComponentPlugin
): MapBoxSettingDelegate<LocationComponentPlugin, UserLocationSetting>(plugin) {

    /**
     * Optional receiver of permission outcomes; while it is null, results are still applied but
     * nobody is notified.
     */
    private var callback: LocationPermissionCallback? = null

    /**
     * Built on first use by toSetting or onRequestPermissionsResult, and it holds the context only
     * through a weak reference.
     */
    private val locationPermissionManager: LocationPermissionHelper by lazy { LocationPermissionHelper(WeakReference(mapView.context)) }

    //角度改变事件监听
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        // Each bearing update rotates the camera to the puck's heading; only bearing is set in the
        // options, so center and zoom are left as they are.
        mapView.mapBoxMap.setCamera(CameraOptions.Builder().bearing(it).build())
    }

    //跟随位置移动小蓝点
    //如果需要结合（角度和巡航）一起用，不然会出现小蓝点点上移动不到焦点的问题
    private val onIndicatorPositionChangedListener =
        OnIndicatorPositionChangedListener {
            // Recenters the camera on every puck position, then moves the gesture focal point to
            // that pixel so zoom and rotate gestures pivot on the puck rather than the screen
            // center.
            mapView.mapBoxMap.setCamera(CameraOptions.Builder().center(it).build())
            mapView.mapView.gestures.focalPoint =
                mapView.mapBoxMap.pixelForCoordinate(it)
        }

    //地图移动监听, 地图移动动画停止
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            // A drag ends tracking. Because onCameraTrackingDismissed also removes this listener,
            // tracking stays off until a later granted toSetting adds the listeners again.
            onCameraTrackingDismissed()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            // Returning false leaves the move unconsumed, so the map still pans under the finger.
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    /**
     * 设置定位权限回调
     * @param callback LocationPermissionCallback
     */
    fun setLocationPermissionCallback(callback: LocationPermissionCallback?) {
        this.callback = callback
    }

    /**
     * 配置 setting
     *
     * @param config 配置
     */
    override fun toSetting(config: UserLocationSetting) {
        // When isNeedRequestPermission is false, nothing is applied at all, not even the puck or
        // viewport settings.
        if (!config.isNeedRequestPermission) { //不需要请求权限
            return
        }
        // The first lambda gets the grant result and the second forwards to onExplanationNeeded;
        // settings are applied only on a grant.
        locationPermissionManager.checkPermissions({ granted ->
            if (granted) {
                updateUserLocationSetting(config)
            }
            // The callback hears denials as well, after the settings have been skipped.
            callback?.onGranted(granted)
        }, {
            callback?.onExplanationNeeded()
        })

    }

    private fun updateUserLocationSetting(config: UserLocationSetting) {
        // Puck settings, viewport and listeners are applied in this order inside getStyle's block,
        // and each grant repeats all three.
        mapView.getStyle {
            setUserLocationConfig(config)
            setUserLocationViewPort(config)
            setupGesturesListener()
        }
    }

    /**
     * 设置手势监听
     * 地图移动，取消 实时位置小蓝点动画
     */
    private fun setupGesturesListener() {
        // The listeners are the fixed instances held in fields, so onCameraTrackingDismissed can
        // later remove these same objects.
        mapView.locationComponentPlugin().addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.locationComponentPlugin().addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.mapView.gestures.addOnMoveListener(onMoveListener)
    }

    /**
     * 地图移动监听，取消小蓝点动画
     *
     */
    private fun onCameraTrackingDismissed() {
        // Removes exactly the instances that setupGesturesListener added, including the move
        // listener that triggered this call.
        mapView.locationComponentPlugin().removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.locationComponentPlugin().removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.mapView.gestures.removeOnMoveListener(onMoveListener)
    }

    /**
     * 转发权限请求结果
     * @param requestCode Int
     * @param permissions Array<String>
     * @param grantResults IntArray
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The host activity or fragment has to route its permission results here so the helper
        // receives them unchanged.
        locationPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setUserLocationConfig(config: UserLocationSetting) {
        plugin.updateSettings {
            // Puck appearance, layer ordering and pulsing options are set together in one settings
            // update.
            setLocationPuck(config.locationPuck)
            enabled = config.enabled
            layerAbove = config.layerAbove
            layerBelow = config.layerBelow
            pulsingEnabled = config.pulsingEnabled
            pulsingColor = config.pulsingColor
            pulsingMaxRadius = config.pulsingMaxRadius
        }
    }

    private fun setUserLocationViewPort(config: UserLocationSetting) {
        // If transitions are not supported, the camera is not moved here, and only the follow
        // listeners steer it.
        if (!config.isSupportViewPortTransition) {
            return
        }
        val transition = getViewportState(config)
        val viewportTransition = getViewportTransition(config)
        // For example, STATE_FOLLOW_PUCK with IMMEDIATE jumps straight to a camera that follows
        // the puck, while STATE_OVER with DEFAULT animates to an overview state.
        viewPortPlugin().transitionTo(transition, viewportTransition)
    }

    private fun getViewportState(config: UserLocationSetting): ViewportState {
        return when(config.viewportState) {
            ViewPortStateEnum.STATE_FOLLOW_PUCK -> {
                viewPortPlugin().makeFollowPuckViewportState()
            }
            ViewPortStateEnum.STATE_OVER -> {
                // The overview options are built with nothing set on the builder.
                viewPortPlugin().makeOverviewViewportState(
                    OverviewViewportStateOptions.Builder()
                        .build()
                )
            }
        }

    }

    private fun getViewportTransition(config: UserLocationSetting): ViewportTransition {
        return when(config.viewportTransition) {
            ViewPortTransitionEnum.IMMEDIATE -> {
                viewPortPlugin().makeImmediateViewportTransition()
            }
            ViewPortTransitionEnum.DEFAULT -> {
                viewPortPlugin().makeDefaultViewportTransition()
            }
            else -> {
                // Any transition value other than IMMEDIATE or DEFAULT falls back to the default
                // transition, the same as DEFAULT.
                viewPortPlugin().makeDefaultViewportTransition()
            }
        }

    }

    private fun viewPortPlugin(): ViewportPlugin {
        return mapView.viewPortPlugin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the follow and move listeners on teardown so they stop steering this mapView's
        // camera.
        onCameraTrackingDismissed()
    }


}

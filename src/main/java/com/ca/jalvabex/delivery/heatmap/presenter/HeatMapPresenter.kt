/*
 * Declares the contract for a heat map view's presenter: one-off and repeating heat map fetches,
 * geocoding of a point against the user's position, location lookup and permission requests. The
 * repeating fetch defaults its delay to the implementation's interval.
 */
package com.ca.jalvabex.delivery.heatmap.presenter

import android.app.Activity

import ca.jalvabex.android.mvp.iml.IPresenter

import com.ca.jalvabex.delivery.heatmap.HeatMapView
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng

interface HeatMapPresenter : IPresenter<HeatMapView> {
    /**
     * 获取HeatMap数据
     */
    fun requestHeatMapData()

    /**
     * 循环获取HeatMap数据
     */
    fun startRequestHeatMapData(time: Long = HeatMapPresenterImpl.INTERVAL_TIME)

    /**
     * 发起GeoCoding请求
     */
    fun requestGeoData(point: ILatLng, userPoint: ILatLng?)

    /**
     * 获取当前GPS位置
     */
    fun getUserCurrentLocation()

    /**
     * 请求GPS位置权限
     */
    fun requestLocationPermission(activity: Activity, block: ((Boolean) -> Unit))

    /**
     * 停止GeoJson请求
     */
    fun stopGeoJsonRequest()

    /**
     * The host passes its permission result through here, so that a request begun by
     * requestLocationPermission can report its outcome.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}

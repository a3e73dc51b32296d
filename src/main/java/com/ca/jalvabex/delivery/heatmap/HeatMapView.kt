/*
 * Defines the callbacks the presenter uses to drive the heat map screen: the refresh spinner, the
 * loading or error page versus map content, user location updates, geocoding outcomes for a tapped
 * point, and arriving heat map data.
 */
package com.ca.jalvabex.delivery.heatmap

import ca.jalvabex.android.mvp.iml.IView
import com.ca.jalvabex.delivery.heatmap.model.GeoResult
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng

interface HeatMapView : IView {

    fun startRefreshLoading()

    fun stopRefreshLoading()

    fun displayLoadingOrErrorPage()

    fun displayMapContentPage()

    fun onUserLocationChanged(point: ILatLng)

    fun onGeoCodingSuccess(point: ILatLng, result: GeoResult)

    fun onGeoCodingError()

    fun onGetHeatMapDataSuccess(result: HeatMapResult?)
}

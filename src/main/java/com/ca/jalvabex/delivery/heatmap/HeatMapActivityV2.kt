/*
 * Shows a map screen with heat map and surge price layers, and lets the user tap a point to see
 * geocoding details for it. The screen first asks the presenter for location permission and closes
 * itself if it is refused. Otherwise it loads the map, asks for the user's location and requests
 * heat map data. The presenter reports back through the HeatMapView callbacks, which pass the data
 * to the HeatMapImpl2 drawer or the navigation panel. Buttons reset the camera, zoom, refresh the
 * data or toggle an info popup, and most of them also send a tracking event.
 */
package com.ca.jalvabex.delivery.heatmap

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.mvp.iml.IPresenter
import com.ca.jalvabex.deliverer.databinding.ActivityHeatMapV2Binding
import com.ca.jalvabex.delivery.base.KTXNativeActivity
import com.ca.jalvabex.delivery.heatmap.model.GeoResult
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.ca.jalvabex.delivery.heatmap.presenter.HeatMapPresenterImpl
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.jalvabex.ca.map.model.LatLngCompat

class HeatMapActivityV2 : KTXNativeActivity<ActivityHeatMapV2Binding, HeatMapView, HeatMapPresenterImpl>(),
    HeatMapView {
    companion object {

        private const val KEY_SOURCE = "source"

        fun startActivity(context: Context, source: String?) {
            // 展示页面
            val intent = Intent(context, HeatMapActivityV2::class.java)
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launch intent. It is null when the screen is started without a source,
     * and it is only used as a tracking parameter for the page view.
     */
    private val openSource: String? by lazy { intent?.getStringExtra(KEY_SOURCE) }

    /**
     * Created on first use, which needs viewBinding to be inflated already. The first access
     * happens in initDataInner or in a map tap.
     */
    private val mHeatMapImpl: HeatMapImpl2 by lazy {
        HeatMapImpl2(this, viewBinding.heatMapMap)
    }

    /**
     * The factory builds the presenter with this activity as its view, so presenter calls land in
     * the HeatMapView overrides below.
     */
    override fun createFactory(): IPresenter.Factory<HeatMapView, HeatMapPresenterImpl>? {
        return object : IPresenter.Factory<HeatMapView, HeatMapPresenterImpl> {
            override fun create(): HeatMapPresenterImpl {
                return HeatMapPresenterImpl(this@HeatMapActivityV2)
            }
        }
    }

    override fun createViewBinding(): ActivityHeatMapV2Binding {
        return ActivityHeatMapV2Binding.inflate(layoutInflater)
    }

    override fun getBindView(): HeatMapView {
        return this
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to the presenter, so it sees the outcome of the permission
        // requests it started.
        supportPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs only after location permission is granted. It hides the initial loading overlay before
     * the presenter starts fetching the location and the heat map data.
     */
    private fun initDataInner() {
        mHeatMapImpl.getMapAsync()
        viewBinding.heatMapInitLoading.visibility = View.GONE
        supportPresenter.getUserCurrentLocation()
        supportPresenter.startRequestHeatMapData(0)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The callback receives whether permission was granted. If it was refused, the screen
        // closes without loading anything.
        supportPresenter.requestLocationPermission(this) {
            if (it) {
                initDataInner()
            } else {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        viewBinding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        initMapView(savedInstanceState)

        viewBinding.heatMapBack.onNoDoubleClickListener {
            finish()
        }

        // Reset cancels any pending geocoding request and hides the panel before clearing the tap
        // marker and recentring the camera.
        viewBinding.heatMapLocation.onNoDoubleClickListener {
            supportPresenter.stopGeoJsonRequest()
            viewBinding.heatMapNavigationLayout.hiddenNavigationView()
            mHeatMapImpl.clearClickMarker()
            mHeatMapImpl.resetCamera()
            HeatMapTracker.sendClickReset()
        }
        viewBinding.heatMapZoomIn.onNoDoubleClickListener {
            mHeatMapImpl.zoomIn()
            HeatMapTracker.sendClickZoomIn()
        }
        viewBinding.heatMapZoomOut.onNoDoubleClickListener {
            mHeatMapImpl.zoomOut()
            HeatMapTracker.sendClickZoomOut()
        }
        // Refresh does the same cleanup as reset but keeps the camera where it is and requests the
        // heat map data again. onGetHeatMapDataSuccess stops the spinner afterwards.
        viewBinding.loadingView.onNoDoubleClickListener {
            supportPresenter.stopGeoJsonRequest()
            viewBinding.heatMapNavigationLayout.hiddenNavigationView()
            mHeatMapImpl.clearClickMarker()
            supportPresenter.startRequestHeatMapData(0)
            HeatMapTracker.sendClickRefresh()
        }

        viewBinding.heatMapInfo.onNoDoubleClickListener {
            val isVisible = viewBinding.heatMapInfoPop.visibility == View.VISIBLE
            viewBinding.heatMapInfoPop.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
        }
    }
    
    private fun initMapView(savedInstanceState: Bundle?) {
        // On a map tap, the panel shows its loading state and a marker is placed. The presenter
        // then gets the tapped point plus the user's position, or null when no user location is
        // known yet.
        viewBinding.heatMapMap.setMapClickBlock { latLng ->
            viewBinding.heatMapNavigationLayout.displayLoadingState()
            mHeatMapImpl.addClickMarker(latLng)
            val clickedPoint = ILatLng(latLng.latitude, latLng.longitude)
            val userPoint = if (mHeatMapImpl.getUserLatlng() == null) null else ILatLng(mHeatMapImpl.getUserLatlng()!!.latitude, mHeatMapImpl.getUserLatlng()!!.longitude)
            supportPresenter.requestGeoData(clickedPoint, userPoint)
            HeatMapTracker.sendClickLocation()
            true
        }
    }

    override fun startRefreshLoading() {
        viewBinding.loadingView.startLoading()
    }

    override fun stopRefreshLoading() {
        viewBinding.loadingView.stopLoading()
    }

    override fun displayLoadingOrErrorPage() {
        viewBinding.heatMapInitLoading.visibility = View.VISIBLE
    }

    override fun displayMapContentPage() {
        viewBinding.heatMapInitLoading.visibility = View.GONE
    }

    override fun onUserLocationChanged(point: ILatLng) {
        mHeatMapImpl.addUserMarker(LatLngCompat(point.latitude, point.longitude))
    }

    override fun onGeoCodingSuccess(point: ILatLng, result: GeoResult) {
        viewBinding.heatMapNavigationLayout.updateWidgetWithData(point, result)
    }

    override fun onGeoCodingError() {
        viewBinding.heatMapNavigationLayout.displayErrorState()
    }

    /**
     * Builds tracking parameters from whatever parts of the result are present. isHeat is set to 1
     * only when geoJson is non-null and non-empty, and it is left unset when geoJson is null. With
     * mapPrice, the areas, outlines and prices are drawn in that order. For example, 3 layerIds
     * give isSurge 1 and surgegridNum "3". The page view is sent and loading stops even when the
     * result is null.
     */
    override fun onGetHeatMapDataSuccess(result: HeatMapResult?) {
        val pageParam = HeatMapTracker.PageParam(openSource)
        result?.run {
            geoJson?.let {
                mHeatMapImpl.updateHeatMap2(this)
                pageParam.isHeat = if (TextUtils.isEmpty(it)) 0 else 1
            }
            mapPrice?.run {
                mHeatMapImpl.updateAreas(this)
                mHeatMapImpl.updateAreasOutLines(this)
                mHeatMapImpl.updatePrices(this)
                pageParam.isSurge = if (layerIds.size > 0) 1 else 0
                pageParam.detail = pageDetail
                pageParam.surgegridNum = "${layerIds.size}"
            }
        }
        HeatMapTracker.sendPageView(pageParam)
        stopRefreshLoading()
    }
}

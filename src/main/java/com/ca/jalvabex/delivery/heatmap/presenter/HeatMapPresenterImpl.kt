/*
 * Drives the heat map view by polling heat map data on a main-thread handler and turning local
 * location broadcasts and location use case results into onUserLocationChanged calls. It also
 * geocodes a point against the user's position and wraps a Mapbox PermissionsManager for location
 * permission. The location receiver is registered in the constructor, and detachView removes it
 * along with any pending refresh. Polling sustains itself: each fetch's onComplete schedules the
 * next one, so after one startRequestHeatMapData call, fetches repeat as long as onComplete fires.
 */
package com.ca.jalvabex.delivery.heatmap.presenter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationResultBean
import com.ca.jalvabex.delivery.heatmap.HeatMapView
import com.ca.jalvabex.delivery.heatmap.model.GeoResult
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.ca.jalvabex.delivery.heatmap.usecase.GeoCodingRequest
import com.ca.jalvabex.delivery.heatmap.usecase.GeoCodingUseCase
import com.ca.jalvabex.delivery.heatmap.usecase.HeatMapCurrentLocationUseCase
import com.ca.jalvabex.delivery.heatmap.usecase.HeatMapDataUseCase
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.widget.ToastUtils
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager

class HeatMapPresenterImpl(private val context: Context) :
    MVPBasePresenter<HeatMapView>(),
    HeatMapPresenter {

    companion object {
        /**
         * 获取HeatMap的间隔时间
         */
        const val INTERVAL_TIME = 2 * 60 * 1000L
    }

    /**
     * 定位后广播接收器
     */
    private val mLocationReceiver = BroadcastReceiverImpl()

    /**
     * Each use case is built on first access, so getLifecycleOwnerCompat runs at first use rather
     * than during construction.
     */
    private val currentLocationCase by lazy {
        HeatMapCurrentLocationUseCase(context, getLifecycleOwnerCompat())
    }

    private val geoCodingUseCase by lazy {
        GeoCodingUseCase(getLifecycleOwnerCompat())
    }

    private val heatMapUseCase by lazy {
        HeatMapDataUseCase(getLifecycleOwnerCompat())
    }

    /**
     * Created with a null listener; requestLocationPermission installs the real listener before
     * each request.
     */
    private val permissionsManager by lazy { PermissionsManager(null) }

    /**
     * Bound to the main looper, so the refresh runnable and the view calls it makes run on the
     * main thread.
     */
    private val mLoopHandler = Handler(Looper.getMainLooper())

    /**
     * A single instance is needed so that removeCallbacks can cancel an earlier pending post of
     * it.
     */
    private val mRefreshDataRunnable = RequestHeatMapDataRunnable()

    /**
     * Listens for the location action on the local broadcast manager; detachView unregisters it.
     */
    init {
        val intentFilter = IntentFilter().apply {
            this.addAction("com.ca.jalvabex.delivery.location")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(
            mLocationReceiver,
            intentFilter
        )
    }

    private inner class BroadcastReceiverImpl : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {
                (getSerializableExtra("currentlocation") as? LocationResultBean)?.apply {
                    location?.apply {
                        getView()?.onUserLocationChanged(ILatLng(latitude, longitude))
                    }
                }
            }
        }
    }

    private inner class RequestHeatMapDataRunnable : Runnable {
        /**
         * The loading indicator is shown before every fetch, whether that fetch was posted
         * immediately or after a delay.
         */
        override fun run() {
            getView()?.startRefreshLoading()
            requestHeatMapData()
        }
    }

    override fun requestHeatMapData() {
        // The use case takes no input, and success passes the result to the view even when it is
        // null.
        heatMapUseCase.execute(null, object : OnUseCaseCallback<HeatMapResult> {
            override fun success(result: HeatMapResult?) {
                getView()?.onGetHeatMapDataSuccess(result)
            }

            // Reschedules with the default two-minute delay, which replaces any refresh already
            // pending.
            override fun onComplete() {
                super.onComplete()
                //刷新下一轮
                startRequestHeatMapData()
            }

            // Failures are not reported to the view.
            override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
            }
        })
    }

    override fun startRequestHeatMapData(time: Long) {
        mLoopHandler.apply {
            // Clearing first keeps at most one refresh pending. For example, calling this with 0
            // while a two-minute post waits cancels that post and fetches at once.
            removeCallbacks(mRefreshDataRunnable)
            if (time == 0L) {
                post(mRefreshDataRunnable)
            } else {
                postDelayed(mRefreshDataRunnable, time)
            }
        }
    }

    override fun requestGeoData(point: ILatLng, userPoint: ILatLng?) {
        // Without a user position, no request is made and the view gets no callback.
        if (userPoint != null) {
            val geoCodingRequest =
                GeoCodingRequest(
                    point,
                    userPoint
                )
            geoCodingUseCase.execute(
                geoCodingRequest,
                object : OnUseCaseCallback<GeoResult> {
                    override fun success(result: GeoResult?) {
                        // A null result is treated the same as a failure.
                        if (result != null) {
                            getView()?.onGeoCodingSuccess(point, result)
                        } else {
                            getView()?.onGeoCodingError()
                        }
                    }

                    override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
                        getView()?.onGeoCodingError()
                    }
                })
        }
    }

    override fun getUserCurrentLocation() {
        currentLocationCase.execute(null, object : OnUseCaseCallback<ILatLng> {
            override fun success(result: ILatLng?) {
                result?.let {
                    getView()?.onUserLocationChanged(it)
                }
            }

            override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
            }
        })
    }

    override fun requestLocationPermission(activity: Activity, block: (Boolean) -> Unit) {
        // The listener is replaced on each call, so only the latest block receives the result.
        permissionsManager.setListener(object : PermissionsListener {
            override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {
                ToastUtils.showToast(activity, "You need to accept location permissions.")
            }

            override fun onPermissionResult(granted: Boolean) {
                block(granted)
            }
        })
        permissionsManager.requestLocationPermissions(activity)
    }

    override fun stopGeoJsonRequest() {
        // Disposes only the geocoding use case; heat map polling continues.
        geoCodingUseCase.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // PermissionsManager learns the outcome only through this forward, and then calls the
        // listener's onPermissionResult.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun detachView() {
        super.detachView()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mLocationReceiver)
        // Cancels a refresh still waiting on the handler, so no new fetch starts from a pending
        // post after detach.
        mLoopHandler.removeCallbacks(mRefreshDataRunnable)
    }
}

/*
 * Runs a continuous location feed for a hybrid JS caller. Each GetLooperPosition call checks
 * permission, then registers a local broadcast receiver and a network listener, starts a
 * foreground service and may start a native periodic report. Fixes arrive as local broadcasts and
 * are filtered by distance from the last accepted fix. Each remaining fix is then handed to
 * LocationReportManager (native mode), sent to JS through the saved callback, or written to the
 * database when offline. callback, handleCallback, pluginParams and lastValidLocation are replaced
 * by each call, and closePlugin undoes every registration and stops the service.
 */
package com.ca.jalvabex.delivery.business.plugins.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.utils.DistanceUtils
import ca.jalvabex.android.utils.Network

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationRequestBean
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationResultBean
import com.ca.jalvabex.delivery.business.plugins.location.impl.service.ForegroundService
import com.ca.jalvabex.delivery.business.plugins.location.manager.LocationReportManager
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.business.utils.database.DaoManager
import com.ca.jalvabex.delivery.business.utils.network.NetWorkConnectUtils
import com.ca.jalvabex.delivery.business.utils.network.NetWorkListener
import com.ca.jalvabex.delivery.monitor.SentryHelper
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.jalvabex.hybrid.annotation.Plugin

import java.util.concurrent.TimeUnit

@Plugin(
    isPreLoad = true,
    isAsync = true,
    methods = ["GetLooperPosition"]
)
internal class LooperLocationPluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Callback and handle from the latest executeInner call. reportLocationInfo uses them for
     * every later result, so a newer call redirects all further results to its caller.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * Set in executeInner before the receiver and network listener are registered, so their
     * callbacks can read it.
     */
    private lateinit var pluginParams: LocationPluginParams

    private val receiver = LocationBroadcastReceiver()
    /**
     * Last fix that passed the distance filter. It is null until the first successful fix, so that
     * fix is never filtered out.
     */
    private var lastValidLocation: Location? = null
    private lateinit var netWorkConnectUtils: NetWorkConnectUtils

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Built here, so registerNetWork and closePlugin depend on onCreate having run first.
        netWorkConnectUtils = NetWorkConnectUtils(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        closePlugin()
    }

    /**
     * Reverses the setup done in executeInner: stops the service, removes the receiver and network
     * listener, and cancels the native loop. onDestroy also calls it.
     */
    override fun closePlugin() {
        super.closePlugin()
        val intent = Intent(activity, ForegroundService::class.java)
        activity.stopService(intent)
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        netWorkConnectUtils.unRegisterNetWork()
        LocationReportManager.getInstance().cancelReportLocation()
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        //保存callback
        this.handleCallback = handleCallback
        this.callback = callback
        //初始化参数
        pluginParams = getPluginParams(params)
        //查看是否有定位权限，如果无权限直接反回-1
        if (!CheckPermissionUtils.hasLocationPermission(activity)) {
            // Without permission, an event is logged and a code -1 result is reported. No
            // receiver, listener, service or loop is started.
            SentryHelper.catchEvent("LOCATION", "AUTHORIZED_FAILED", "REQUEST_AUTHORIZED_FAILED")
            sendPermissionErrorResult()
            return
        }
        //注册定位广播接收器
        registerLocation()
        //注册网络监听
        registerNetWork()
        //启动前台定位服务
        startForegroundService()
        //开启原生循环上报
        startLoopReport()
    }

    private fun registerLocation() {
        // Unregistering first means a repeated executeInner call does not register the same
        // receiver twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        val filter = IntentFilter().apply {
            addAction(LOCATION_ACTION)
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
    }

    private fun registerNetWork() {
        // Same reset as for the receiver, so repeated calls do not stack network registrations.
        netWorkConnectUtils.unRegisterNetWork()
        netWorkConnectUtils.registerNetWork()
        netWorkConnectUtils.setNetWorkListener(object : NetWorkListener {
            override fun onConnect() {
                // On reconnect, and only while the service runs, reportLocationInfo(null) asks for
                // a single native report. In JS mode it does nothing.
                if (ForegroundService.serviceIsLive) {
                    reportLocationInfo(null)
                }
            }

            override fun onDisConnect() {
            }
        })
    }

    private fun startForegroundService() {
        // Skips starting when the service already reports itself live.
        if (!ForegroundService.serviceIsLive) {
            val intent = Intent(activity, ForegroundService::class.java)
            // From Android O the foreground variant is used. Any exception from that start call is
            // logged rather than thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    activity.startForegroundService(intent)
                } catch (ex: java.lang.Exception) {
                    SentryMetrics.catchException("WebActivity", "ForegroundServiceError",ex)
                }
            } else {
                activity.startService(intent)
            }
        }
    }

    private fun startLoopReport() {
        //是否与原生同步上报
        if (pluginParams.isNativeReport() && !LocationReportManager.getInstance().isInLoop) {
            LocationReportManager.getInstance()
                .startLooperReport(pluginParams.intervalTime.toLong(), TimeUnit.SECONDS)
        }
    }

    private fun sendPermissionErrorResult() {
        val resultBean = LocationResultBean().apply {
            code = -1
            errorMsg = LOCATION_FAIL_PERMISSION
        }
        reportLocationInfo(resultBean)
    }

    /**
     * 定位结果上报
     * @param resultBean
     */
    private fun reportLocationInfo(resultBean: LocationResultBean?) {
        // A null result comes only from the reconnect listener and means "back online", not a fix.
        if (resultBean == null) {
            // Back online: the native report fetches a fix and sends the cached ones with it.
            if (pluginParams.isNativeReport()) {
                LocationReportManager.getInstance().startSingleReport(null)
            }
            // In JS mode a null result produces no callback at all.
            return
        }
        val requestBean = LocationRequestBean.Builder().setData(resultBean).build()
        // Stamps when the report is made, which is separate from the fix's own time.
        requestBean.setActionAt(System.currentTimeMillis())
        if (pluginParams.isNativeReport()) {
            //与原生循环同步上报
            LocationReportManager.getInstance().startSingleReport(requestBean)
        } else {
            //由js控制循环上报，原生聚合后调起js定位
            val locationList = LocationReportManager.getCacheList()
            locationList.add(requestBean)
            val resultMap = mutableMapOf<String, Any>()
            val jsonStr: String = JsonParseUtils.parseObjectToJson(locationList)
            resultMap[CALLBACK_KEY_LOCATION] = jsonStr
            callback?.callback(handleCallback, HBResultEntity.success(resultMap))
        }
    }

    /**
     * 转解析 json 为 自定义的对象
     */
    private fun getPluginParams(params: MutableMap<String, Any>?): LocationPluginParams {
        // Round-trips the map through JSON to bind it onto LocationPluginParams. A null map yields
        // default parameters.
        return params?.let {
            JsonParseUtils.parseObjectJson(
                JsonParseUtils.parseObjectToJson(params),
                LocationPluginParams::class.java
            ) as LocationPluginParams
        } ?: LocationPluginParams()
    }

    /**
     * 处理定位结果的方法
     * @param resultBean
     */
    private fun handleLocationResult(resultBean: LocationResultBean?) {
        // Null or unsuccessful results stop here and are neither reported nor cached.
        if (resultBean == null || !resultBean.isSucceed) {
            return
        }
        val location = resultBean.location
        //与上一次有效定位距离过近时不上报
        lastValidLocation?.let {
            // If the fix lies within intervalDistance / 1000 of the last accepted one, it is
            // dropped and lastValidLocation is not moved. Drift is therefore measured from the
            // last accepted point, not from the previous fix.
            if (DistanceUtils.isInRange(it, location, pluginParams.intervalDistance / 1000)) {
                return
            }
        }
        // Updated before reporting or caching, so a fix cached offline also becomes the reference
        // point.
        lastValidLocation = location
        // Native mode reports even without a network. In JS mode an offline fix goes to the
        // database instead of the callback.
        if (pluginParams.isNativeReport() || Network.isConnectedOrConnecting(activity)) {
            //原生滞空默认上报 || 有网时，直接上报
            reportLocationInfo(resultBean)
        } else {
            // 无网缓存数据
            cacheData(resultBean)
        }
    }

    /**
     * 定位数据缓存到数据库
     * @param resultBean
     */
    private fun cacheData(resultBean: LocationResultBean) {
        val cacheLocation = CacheLocation().apply {
            code = resultBean.code
            if (resultBean.isSucceed) {
                lat = resultBean.location.latitude
                lng = resultBean.location.longitude
                time = resultBean.location.time
            } else {
                error = resultBean.errorMsg
            }
        }
        // Failed results store only code and error; successful ones store coordinates and fix
        // time.
        DaoManager.getInstance().getAppDatabase().cacheLocationDao.insert(cacheLocation)
    }

    /**
     * 向用户模块设置数据
     * @param resultBean
     */
    private fun setUserLocationCache(resultBean: LocationResultBean?) {
        if (resultBean == null) return
        // Runs for every non-null result that carries a location, including ones dropped by the
        // distance filter.
        resultBean.location?.also {
            UserInfoMananger.getInstance().setLatLng(ILatLng(it.latitude, it.longitude))
        }
    }

    /**
     * 定位接受广播
     */
    private inner class LocationBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(LOCATION_ACTION, intent.action)) {
                //结果接受
                val resultBean: LocationResultBean? =
                    intent.getSerializableExtra(LOCATION_RESULT_KEY) as LocationResultBean?
                resultBean?.also {
                    // Filtering and reporting happen first. The user module is updated regardless
                    // of whether the fix was reported.
                    handleLocationResult(it)
                    setUserLocationCache(it)
                }
            }
        }
    }

    companion object {
        /**
         * Not private, so the broadcasting side can use the same action and extra key.
         */
        const val LOCATION_ACTION = "com.ca.jalvabex.delivery.location"
        const val LOCATION_RESULT_KEY = "currentlocation"
        private const val LOCATION_FAIL_PERMISSION = "permission denied"
        private const val CALLBACK_KEY_LOCATION = "location"
    }
}

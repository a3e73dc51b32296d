/*
 * Answers a JS GetCurrentPosition call with one fix. After a permission check it asks
 * LocationPlugManager for the current location and replies through the callback passed in that
 * call, captured per request rather than stored on the plugin. Success and failure both reply with
 * a one-element list of LocationRequestBean, serialized as JSON under "location". Success also
 * pushes the coordinates to UserInfoMananger, while failures are sent to Sentry at most
 * MAX_REPORT_COUNT times per plugin instance.
 */
package com.ca.jalvabex.delivery.business.plugins.location

import android.location.Location

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.json.JsonParseUtils

import androidx.lifecycle.LifecycleOwner

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationRequestBean
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.monitor.SentryHelper
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.jalvabex.hybrid.annotation.Plugin

import java.util.ArrayList

@Plugin(
    isAsync = true,
    isPreLoad = true,
    methods = ["GetCurrentPosition"]
)
internal class SingleLocationPluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Created in onCreate, so executeInner depends on onCreate having run first.
     */
    private lateinit var locationPluginManager: LocationPlugManager
    private companion object {
        /**
         * With a limit of 1, only the first failure of this instance is logged.
         */
        private const val MAX_REPORT_COUNT = 1
    }
    /**
     * Counts failure events sent to Sentry. Once it reaches MAX_REPORT_COUNT, failures still reply
     * to JS but are no longer logged.
     */
    @Volatile
    internal var sentryReportCount: Int = 0
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        locationPluginManager = LocationPlugManager(activity)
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
        // Without permission the call fails at once with a message, and no location request is
        // made.
        if (!CheckPermissionUtils.hasLocationPermission(activity)) {
            callback?.callback(handleCallback, HBResultEntity.fail("permission denied"))
            return
        }
        //开始单次定位
        executeLocation(handleCallback, callback)
    }

    /**
     * 执行定位，获取单次定位信息。
     * @param handleCallback
     * @param callback
     */
    private fun executeLocation(
        handleCallback: String?,
        callback: OnHybridInvokeCallback?
    ) {
        // The listener captures this call's handle and callback, so each request answers its own
        // caller.
        locationPluginManager.getCurrentLocation(object : LocationCompletedListener {
            override fun onLocationSuccess(location: Location?) {
                // A null location is answered with a plain failure message instead of the
                // list-shaped failure result.
                if (location == null) {
                    callback?.callback(handleCallback, HBResultEntity.fail("location is null"))
                    return
                }
                // The user module is updated before the reply is sent.
                setUserLocationCache(location)
                val locationList: MutableList<LocationRequestBean> = ArrayList()
                locationList.add(
                    LocationRequestBean.Builder().setData(location).build()
                )
                val resultMap = mutableMapOf<String, Any>()
                val jsonStr: String = JsonParseUtils.parseObjectToJson(locationList)
                resultMap["location"] = jsonStr
                callback?.callback(handleCallback, HBResultEntity.success(resultMap))
            }

            override fun onLocationFailed(bean: LocationFailBean) {
                val locationRequestBean =
                    LocationRequestBean.Builder().setData(bean).build()
                val locations: MutableList<LocationRequestBean> = ArrayList()
                locations.add(locationRequestBean)
                val resultMap = mutableMapOf<String, Any>()
                val jsonStr: String = JsonParseUtils.parseObjectToJson(locations)
                resultMap["location"] = jsonStr
                // Code -1 with an empty message, but the data keeps the success shape so JS can
                // read the same "location" key.
                callback?.callback(handleCallback, HBResultEntity.of(-1,"", resultMap))
                // Example: the counter starts at 0, so the first failure is logged and sets it to
                // 1. Every later failure skips logging.
                if (sentryReportCount < MAX_REPORT_COUNT) {
                    sentryReportCount++
                    SentryHelper.catchEvent(
                        "LooperLocationPlugin",
                        "KEY_LOCATION_FAIL",
                        bean.errorMsg
                    )
                }
            }
        })

    }

    /**
     * 向用户模块设置数据
     * @param location
     */
    fun setUserLocationCache(location: Location?) {
        // A null location leaves the stored position unchanged.
        if (location == null) return
        UserInfoMananger.getInstance()
            .setLatLng(ILatLng(location.latitude, location.longitude))
    }

}

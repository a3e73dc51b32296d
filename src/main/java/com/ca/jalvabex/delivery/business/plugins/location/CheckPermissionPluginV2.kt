/*
 * Checks location permission for the page and guides the user through turning it on, tracking each
 * step. onCreate builds a LocationPermissionManager for the activity with
 * PermissionRequestObserverImpl attached, and this must happen before executeInner. executeInner
 * stores the callback and handle, parses the "variable" JSON used as tracking properties, sets
 * showClose from the "level" param and starts the manager. It also tracks a
 * LocationPermissionDetection event with the current service and permission state. The manager's
 * step and error reports become tracking events. Step -1 sends "0" to the page, errors -10 and -11
 * send "-1", and other errors go to Sentry.
 */
package com.ca.jalvabex.delivery.business.plugins.location

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.business.plugins.location.utils.LocationPermissionManager
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager
import com.jalvabex.hybrid.annotation.Plugin
import org.json.JSONObject

@Plugin(methods = ["CheckLocationPermission"], isAsync = true, isPreLoad = true)
class CheckPermissionPluginV2 :DeliveryHybridAsyncPlugin(){

    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null
    /**
     * Tracking properties from the latest call. While this is null, before any executeInner,
     * gioReport sends nothing.
     */
    private var variable: JSONObject? = null
    companion object {
        const val KEY_REQUEST_LOCATION_PERMISSION_LEVEL = "level"
        const val LEVEL_BLOCK_OUT = "1"
        const val LEVEL_NOT_BLOCK_OUT = "0"
        const val KEY_VARIABLE = "variable"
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
        this.callback = callback
        this.handleCallback = handleCallback
        // getGioTrackVariable builds a new object on each call, so the location fields that
        // gioReportPermissions adds to its own copy never reach this stored one.
        this.variable = getGioTrackVariable(params)
        val showClose = getShowClose(params)
        // Relies on onCreate having set locationPermissionManager. Reading a lateinit property
        // before it is assigned throws.
        locationPermissionManager.setShowClose(showClose).start()
        gioReportPermissions(params)
    }

    /**
     * Assigned in onCreate with the activity and the observer.
     */
    private lateinit var locationPermissionManager: LocationPermissionManager

    private fun gioReportPermissions(params: Map<String, Any>?) {
        val gio = EventTrackerManager.getInstance()
        val jsonObject = getGioTrackVariable(params)
        // Both fields are the strings "1" or "0", read at the moment of this call.
        jsonObject.put("location",if (CheckPermissionUtils.isLocationServiceAvailable(activity)) "1" else "0")
        jsonObject.put("locationpermission",if (CheckPermissionUtils.hasLocationPermission(activity))"1" else "0")
        gio.track("LocationPermissionDetection",jsonObject)

    }

    private fun getShowClose(params: Map<String, Any>?): Boolean{
        val levelOut = params?.get(KEY_REQUEST_LOCATION_PERMISSION_LEVEL)?.toString()
        // Only the exact string "1" turns on showClose. "0", a missing key or any other value
        // gives false.
        return levelOut== LEVEL_BLOCK_OUT
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        locationPermissionManager = LocationPermissionManager(activity)
            .setObserve(PermissionRequestObserverImpl())
    }

    private fun sentryReport(map: Map<String,Any?>?,e:Exception?) {
        // A null exception sends the map as an event. A non-null one is sent as an exception, and
        // the map is not sent.
        if (e == null) {
            SentryMetrics.catchEvent("WebActivity","checkPermissionError","checkPermissionError",map)
        } else {
            SentryMetrics.catchException("WebActivity","checkPermissionError",e,"checkPermissionError")
        }
    }

    private fun sendResult(permission: String) {
        callback?.callback(handleCallback, HBResultEntity.success(mapOf("permission" to permission)))
    }

    private inner class PermissionRequestObserverImpl : LocationPermissionManager.PermissionRequestObserve {
        // step codes as reported by LocationPermissionManager
        override fun onStep(prevStep: Int, currentStep: Int) {
            // Step codes not listed here, such as 3, produce no event and no result.
            when(currentStep){
                1->gioReport("LocationPopupView")
                2->gioReport("LocationPopupTurnOnClick")
                4 -> {
                    // Step 4 counts as a permission popup click only when it follows step 5. It
                    // then records the same event that step 6 records.
                    if (prevStep == 5) {
                        gioReport("LocationPermissionPopupTurnOnClick")
                    }
                }
                5->gioReport("LocationPermissionPopupView")
                6->gioReport("LocationPermissionPopupTurnOnClick")
                -1->{
                    sendResult("0")
                }
            }
        }

        override fun onError(code: Int, map: Map<String, Any?>?) {
            // Only codes -10 and -11 end the flow toward the page. Every other code is sent to
            // Sentry with its map.
            if (code == -11 || code == -10) {
                if (code == -10) {
                    gioReport("LocationPopupClosed")
                } else {
                    gioReport("LocationPermissionPopupClosed")
                }
                // Both close events give the page "-1", while step -1 gives "0".
                sendResult("-1")
            } else {
                sentryReport(map,null)
            }
        }
    }


    private fun gioReport(eventId:String) {
        variable?.let {
            EventTrackerManager.getInstance().track(eventId,it)
        }
    }

    private fun getGioTrackVariable(params: Map<String, Any>?):JSONObject {
        var ret: JSONObject? = null
        params?.run {
            // A missing key leaves ret null, which ends as an empty object. For example,
            // "{\"a\":1}" parses to {a:1}, while text that is not valid JSON gives {}.
            this[KEY_VARIABLE]?.toString()?.run {
                try {
                    val json = JSONObject(this)
                    ret = json
                } catch (e: Exception) {
                    ret = JSONObject()
                }
            }
        }
        return ret?: JSONObject()
    }
}

/*
 * Handles the CallNavigation hybrid call by checking for a destination and handing it to
 * NavigatorDialogHelp, which shows a dialog and reports the launch outcome back through a
 * listener. A destination is accepted if any one of address, latlng or mapUrl is usable. Otherwise
 * the call fails with a localized message. The result arrives later through the listener, so the
 * caller's callback and handle are kept in fields that the listener reads.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator

import android.text.TextUtils

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.manager.NativeActivityManager
import com.ca.jalvabex.delivery.manager.RouteManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 导航插件
 */
@Plugin(
    methods = ["CallNavigation"],
    isPreLoad = true,
    isAsync = true
)
class NavigatorPluginV2: DeliveryHybridAsyncPlugin() {

    /**
     * These fields are overwritten on every call, so the listener answers with whatever callback
     * the most recent call stored.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        protocol: String,
        method: String,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback

        // A null or empty map goes to the error callback as a params exception. A missing
        // destination, checked below, goes to the success callback with a fail result instead.
        if (params == null || params.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }

        val address = getAddressInfo(params)
        val latLng = getLatLng(params)
        val mapUrl = getMapUrl(params)

        if (address.isNullOrEmpty() && checkLatLngIsNull(latLng) && mapUrl.isNullOrEmptyOrBlank()) {
            val message = getActivity()!!.resources.getString(R.string.navigator_error_address)
            callback?.callback(handleCallback, HBResultEntity.fail(message))

            return
        }

        NavigatorDialogHelp(
            getActivity()!!,
            mapUrl,
            address,
            latLng,
            LaunchNavigatorListenerImpl()
        ).showDialog()
    }

    private fun getMapUrl(params: MutableMap<String, Any?>): String? {
        return params[KEY_MAP_URL]?.toString()
    }

    private fun getAddressInfo(params: MutableMap<String, Any?>): String? {
        return params[KEY_ADDRESS]?.toString()
    }

    private fun getLatLng(params: MutableMap<String, Any?>): String? {
        return params[KEY_LATLNG]?.toString()
    }

    private fun checkLatLngIsNull(latlng: String?): Boolean {
        // Treats latlng as unset unless it splits into at least two parts and neither of the first
        // two is the literal text "null". For example, "31.2,121.5" gives false, while
        // "null,121.5", "31.2" and "31.2," all give true; in the last case the trailing empty part
        // is dropped, leaving one part.
        if (TextUtils.isEmpty(latlng)) return true

        val strings = latlng?.split(Regex(","), 0)?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        var result = true
        if (strings != null && strings.size > 1) {
            val latStr = strings[0]
            val lngStr = strings[1]
            if (latStr != "null" && lngStr != "null") {
                result = false
            }
        }
        return result
    }

    private inner class LaunchNavigatorListenerImpl: LaunchNavigatorListener {
        override fun success() {
            // All native activities are finished and the page set to 5 only when currentNativePage
            // is 1; success is reported either way.
            if (RouteManager.getInstance().currentNativePage == 1) {
                NativeActivityManager.finishAllActivity()
                RouteManager.getInstance().currentNativePage = 5
            }
            callback?.callback(handleCallback, HBResultEntity.success())
        }

        override fun error(errorMsg: String?) {
            // The listener's errorMsg is ignored, and the caller always gets the same
            // app-not-found string.
            val message = getActivity()!!.resources.getString(R.string.navigator_error_app_not_found)
            callback?.callback(handleCallback, HBResultEntity.fail(message))
        }
    }

    private companion object {
        private const val KEY_MAP_URL = "mapUrl"
        private const val KEY_ADDRESS = "address"
        private const val KEY_LATLNG = "latlng"
    }
}

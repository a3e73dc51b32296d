/*
 * Dispatches two web calls for analytics. "ClearUserId" is checked first and succeeds without
 * looking at params, clearing the user ID held by EventTrackerManager. "TrackEvent" requires
 * non-empty params, which are passed along with the activity to AnalyticsPluginUtil.eventTrack
 * before the success callback is sent.
 */
package com.ca.jalvabex.delivery.business.plugins.analytics

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager
import com.jalvabex.hybrid.annotation.Plugin

//埋点插件
@Plugin(methods = ["TrackEvent", "ClearUserId"], isAsync = true, isPreLoad = true)
class AnalyticsPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Placed before the params check, so a call with null or empty params still clears the ID.
        if ("ClearUserId" == method) {
            clearUserId(callback, handleCallback)
            return
        }

        // Null or empty params get a params error and no success callback, so "TrackEvent" is
        // reached only with at least one entry.
        if (params == null || params.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
        } else if ("TrackEvent" == method) {
            reportAnalyticsEvent(params, callback, handleCallback)
        }
    }


    private fun clearUserId(callback: OnHybridInvokeCallback?, handleCallback: String?) {
        //清除埋点保存的用户信息
        EventTrackerManager.getInstance().cleanUserId()
        callback?.callback(handleCallback, HBResultEntity.success())
    }


    private fun reportAnalyticsEvent(
        params: MutableMap<String, Any>?,
        callback: OnHybridInvokeCallback?,
        handleCallback: String?
    ) {
        // The params map is passed on as given, and success is reported once eventTrack returns,
        // without checking its outcome.
        AnalyticsPluginUtil.eventTrack(activity, params)
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}

/*
 * Handles the hybrid CallRouterPlanOrNavigation call by validating its input, gating on a location
 * check and then opening the map or only acknowledging. The steps run in a fixed order: params
 * must be non-empty, "source" must be a number, and
 * CheckPermissionUtils.checkAndSetLocationService must return true. Each earlier failure returns
 * before the later steps, so the location check is never reached with bad params. Source 0 brings
 * MapActivityV2 forward. Every other number is acknowledged with success and nothing is started.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan

import android.content.Intent

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivityV2
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["CallRouterPlanOrNavigation"], isAsync = true, isPreLoad = true)
class DeliverCallMapPluginV2 : DeliveryHybridAsyncPlugin() {
    companion object {
        private const val KEY_SOURCE = "source"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        // Unlike the BackToMap plugin, only a number is accepted here.
        val sourceValue = getSourceValue(params)
        // Null covers both a missing key and a non-numeric value. Both go to the error callback as
        // a params error, not to the result callback.
        if (sourceValue == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "param[$KEY_SOURCE] is empty")
            )
            return
        }
        // A false result is reported as a fail entity on the normal callback, unlike the param
        // problems above, which go through the error callback.
        if (!CheckPermissionUtils.checkAndSetLocationService(activity)) {
            callback?.callback(handleCallback, HBResultEntity.fail("miss permission"))
            return
        }

        when (sourceValue) {
            0 -> {
                // The same reorder-to-front launch as BackToMap, so an existing map screen in the
                // task is reused.
                val intent = Intent(activity, MapActivityV2::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
                callback?.callback(handleCallback, HBResultEntity.success())
            }

            else -> {
                // Any other number, such as 1 or -3, succeeds without starting an activity.
                callback?.callback(handleCallback, HBResultEntity.success())
            }
        }
    }

    /**
     * Only a number counts (the bridge gives 0 as a Long, 0.5 as a Double). 2.7 truncates to 2,
     * while the string "0" gives null and is reported as an empty param.
     */
    private fun getSourceValue(params: MutableMap<String, Any?>): Int? {
        val sourceObj = params[KEY_SOURCE]
        return (sourceObj as? Number)?.toInt()
    }

}

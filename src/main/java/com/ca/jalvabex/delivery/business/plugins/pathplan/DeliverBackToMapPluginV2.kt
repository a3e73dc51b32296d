/*
 * Handles the hybrid BackToMap call by choosing a native screen and reporting the outcome through
 * the success callback. The route manager's current page is checked first, and when it equals 5
 * the native state is cleared, the app jumps to the main screen and success is reported without
 * reading any params. Otherwise the "source" param picks the target: 0 brings the map activity
 * forward, 1 jumps to navigation, and any other value, including a missing one, reports a fail
 * result rather than a params error.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan

import android.content.Intent

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.manager.RouteManager
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivityV2
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["BackToMap"], isAsync = true, isPreLoad = true)
class DeliverBackToMapPluginV2 : DeliveryHybridAsyncPlugin() {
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
        // This check runs before params are validated, so a call with null or empty params still
        // succeeds while the page value is 5.
        if (RouteManager.getInstance().currentNativePage == 5) {
            RouteManager.getInstance().setNativeEmpty()
            MapCommonUtils.jumpToMain(activity)
            callback?.callback(handleCallback, HBResultEntity.success())
            return
        }
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        // A null from getSourceParams does not match 0 or 1, so a missing or unparsable source
        // lands in the else branch as a fail result.
        when (getSourceParams(params)) {
            0 -> {
                val intent = Intent(activity, MapActivityV2::class.java)
                // With REORDER_TO_FRONT, a MapActivityV2 already in the task is moved to the front
                // instead of a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
                callback?.callback(handleCallback, HBResultEntity.success())
            }

            1 -> {
                MapCommonUtils.jumpToNavigation(activity)
                callback?.callback(handleCallback, HBResultEntity.success())
            }

            else -> {
                callback?.callback(handleCallback, HBResultEntity.fail("source is invalid value"))
            }
        }
    }

    private fun getSourceParams(params: MutableMap<String, Any?>): Int? {
        val sourceObj = params[KEY_SOURCE]
        // Anything whose text parses as an Int is accepted: the string "1" and the Long 1 both
        // give 1, while the Double 0.0 prints as "0.0", which toIntOrNull rejects, so it gives
        // null.
        return sourceObj?.toString()?.toIntOrNull()
    }

}

/*
 * Hybrid plugin that opens the phone dialer for a number sent from the web layer. executeInner
 * reads the number param, builds a tel: URI and starts an ACTION_VIEW activity. It reports
 * success, or an error through the shared exception handler.
 */
package com.ca.jalvabex.delivery.business.plugins

import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * - 拨打电话
 */
@Plugin(isAsync = true, isPreLoad = true, methods = ["CallTelephone"])
class LaunchSchemePluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        private const val KEY_NUM = "number"
    }

    override fun executeInner(
        protocol: String, method: String, params: MutableMap<String, Any?>?, extras: ByteArray?,
        handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?
    ) {
        if (!params.isNullOrEmpty()) {
            val telNumber = getTelNumber(params)
            // An absent or empty number stops here with a params error, before any intent is
            // built.
            if (telNumber.isNullOrEmpty()) {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params telNumber is empty"))
                return
            }
            // The number goes into the URI exactly as given, without encoding, so 12345 becomes
            // tel:12345.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$telNumber"))
            try {
                getActivity().startActivity(intent)
                callback?.callback(handleCallback, HBResultEntity.success())
            } catch (e: Exception) {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "Could not launch telephone number"))
            }
        } else {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
        }
    }

    private fun getTelNumber(params: MutableMap<String, Any?>): String? {
        // Values that are not strings are turned into text with toString.
        return params[KEY_NUM]?.toString()
    }
}

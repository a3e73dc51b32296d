/*
 * Hybrid plugin that opens a link from the web layer in an external viewer. executeInner reads
 * linkUrl from the params and passes it to openSystemBrowser. It then answers success, or reports
 * a params error through the shared exception handler.
 */
package com.ca.jalvabex.delivery.business.plugins

import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(isAsync = true, isPreLoad = true, methods = ["CallStoreSkip"])
class AppMarketPluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        private const val PARAM_KEY_LINK = "linkUrl"
    }

    override fun executeInner(
        protocol: String, method: String, params: MutableMap<String, Any?>?, extras: ByteArray?,
        handleCallback: String?, callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Missing or empty params and a missing or empty linkUrl both report the same params-empty
        // error.
        if (!params.isNullOrEmpty()) {
            val url = getLinkUrl(params)
            if (!url.isNullOrEmpty()) {
                if (openSystemBrowser(url))
                    callback?.callback(handleCallback, HBResultEntity.success())
                else
                    HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "start system browser failed"))
            } else {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
            }
        } else {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
        }
    }

    private fun getLinkUrl(params: MutableMap<String, Any?>): String? {
        // Any value type is accepted and turned into text with toString, so a number becomes its
        // digits.
        return params[PARAM_KEY_LINK]?.toString()
    }

    private fun openSystemBrowser(linkUrl: String): Boolean {
        try {
            val uri = Uri.parse(linkUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Any exception here, such as no activity being able to handle the URI, becomes false.
            // The caller then reports a failure instead of crashing.
            getActivity().startActivity(intent)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}

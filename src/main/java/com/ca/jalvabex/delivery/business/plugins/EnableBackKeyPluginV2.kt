/*
 * Hybrid plugin that lets the web layer switch the back key through the shared ConfigManager.
 * executeInner reads the value param as text, stores whether it equals "0", and reports success.
 * Missing params or an empty value report a params error instead.
 */
package com.ca.jalvabex.delivery.business.plugins

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(isAsync = true, isPreLoad = true, methods = ["EnableBackKey"])
class EnableBackKeyPluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        private const val KEY_VALUE = "value"
        private const val ENABLE_BACK_KEY = "0"
    }

    override fun executeInner(
        protocol: String, method: String, params: MutableMap<String, Any?>?, extras: ByteArray?,
        handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?
    ) {
        if (!params.isNullOrEmpty()) {
            val value = getValue(params)
            if (!value.isNullOrEmpty()) {
                // Only the exact text "0" enables the back key; "1", "false", "0.0" or " 0" all
                // store false. A numeric 0 also enables it, because getValue turns it into "0".
                ConfigManager.getInstance().setEnableBackKey(value == ENABLE_BACK_KEY)
                callback?.callback(handleCallback, HBResultEntity.success())
            } else {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
            }
        } else {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
        }
    }

    private fun getValue(params: MutableMap<String, Any?>): String? {
        // Values of any type are turned into text with toString.
        return params[KEY_VALUE]?.toString()
    }
}

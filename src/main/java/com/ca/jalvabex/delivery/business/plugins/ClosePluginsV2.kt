/*
 * Hybrid plugin that closes other plugins named by the web layer. The keys of the params map are
 * treated as method names and matched against the plugin manager's registry. Each matching plugin
 * that implements Closeable has closePlugin called, and then success is reported.
 */
package com.ca.jalvabex.delivery.business.plugins

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.Closeable
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * ClosePlugin
 */
@Plugin(isAsync = true, isPreLoad = true, methods = ["ClosePlugin"])
class ClosePluginsV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        private const val CLOSE_STATUE = "0"
    }

    override fun executeInner(
        protocol: String, method: String, params: MutableMap<String, Any?>?, extras: ByteArray?,
        handleCallback: String?, callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        if (!params.isNullOrEmpty()) {
            val methods = getPluginMethods(params)
            if (methods.isNullOrEmpty()) {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, " these plugins couldn't be closed"))
                return
            }

            /// 取出被过滤的插件
            val pluginEntries = getPluginManager().getPlugins().filter { methods.contains(it.key) }
            /// 转换被过滤的显示close的插件
            val plugins = pluginEntries.filter { it.value is Closeable }.values.toMutableSet()
            // Reached when none of the named methods is registered, or when none of the matching
            // plugins implements Closeable.
            if (plugins.isNullOrEmpty()) {
                HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "not found these plugins"))
                return
            }

            // The set collapses duplicate plugin values found under several method names, so each
            // distinct plugin is closed once.
            for (item in plugins) {
                (item as Closeable).closePlugin()
            }
            callback?.callback(handleCallback, HBResultEntity.success())
        } else {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "params is empty"))
        }
    }

    /**
     * Only the keys matter; their values are ignored.
     */
    private fun getPluginMethods(params: MutableMap<String, Any?>): Set<String> {
        return params.keys
    }
}

/*
 * Opens HeatMapActivityV2 when the H5 layer calls LaunchHeatMap, passes it the entry source taken
 * from params, and reports success straight away.
 */
package com.ca.jalvabex.delivery.business.plugins.heatmap

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.heatmap.HeatMapActivityV2
import com.jalvabex.hybrid.annotation.Plugin

/**
 * @Description：通过hybrid来调用原生模块逻辑，打开热力图页面
 */
@Plugin(isAsync = true, isPreLoad = true, methods = ["LaunchHeatMap"])
class HeatMapPluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        /**
         * Key in params that holds the entry point forwarded to the heat map page.
         */
        private const val KEY_SOURCE = "source"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val source = getSource(params)

        HeatMapActivityV2.startActivity(activity, source)
        // Success is sent as soon as the start request is made, not when the page closes, and the
        // method name is not checked here.
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * 获取热力图打开入口参数
     */
    private fun getSource(params: Map<String, Any>?): String {
        // Null params or a missing or null value give an empty string; non-string values use
        // toString, so 3 becomes "3".
        return params?.get(KEY_SOURCE)?.toString() ?: ""
    }

}

/*
 * Answers the H5 layer's GetAppInfo and GetDeviceInfo calls with app and device details that
 * SystemPluginUtil gathers from the host activity, wrapped in a success result. The params, the
 * extras and the error callback are never read, so these calls cannot fail through the error path.
 */
package com.ca.jalvabex.delivery.business.plugins.device

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.android.library.plugin.system.SystemPluginUtil
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(
    isAsync = true,
    isPreLoad = true,
    methods = ["GetAppInfo", "GetDeviceInfo"]
)
class SystemPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Any other method name sends no callback at all.
        if ("GetAppInfo" == method) {//获取app相关信息
            callback?.callback(handleCallback, HBResultEntity.success(SystemPluginUtil.getAppInfo(activity)))
        } else if ("GetDeviceInfo" == method) {//获取device设备相关信息
            callback?.callback(handleCallback, HBResultEntity.success(SystemPluginUtil.getDeviceInfo(activity)))
        }
    }
}

/*
 * Handles the hybrid DismissNavigationAndMap call. Without reading its params, it finishes every
 * activity tracked by NativeActivityManager, clears the route manager's native state and then
 * reports success.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.manager.NativeActivityManager
import com.ca.jalvabex.delivery.manager.RouteManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * desc : 关闭Navigation和Map
 */
@Plugin(methods = ["DismissNavigationAndMap"], isAsync = true, isPreLoad = true)
class DeliverDismissNavigationAndMapV2 : DeliveryHybridAsyncPlugin() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        NativeActivityManager.finishAllActivity()
        // Clearing the native state here matches the page-5 shortcut in BackToMap, which also
        // calls setNativeEmpty before leaving the native screens.
        RouteManager.getInstance().setNativeEmpty()
        // Success is sent only after both steps have returned, so an exception in either step
        // stops the callback.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}

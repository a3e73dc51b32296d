/*
 * Hybrid plugin for "GetImUnreadCount". It answers once with the current total unread IM count
 * from ImSdkHelper, wrapped as {"unreadCount": n}, and ignores its parameters.
 */
package com.ca.jalvabex.delivery.business.plugins.im

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper
import com.jalvabex.hybrid.annotation.Plugin

/**
 * IM 未读消息 总数: {"unreadCount": n}
 */
@Plugin(methods = ["GetImUnreadCount"], isAsync = true, isPreLoad = true)
class IMGetUnReadCountPluginV2 : DeliveryHybridAsyncPlugin() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        parameters: Map<String, Any?>?,
        binaryArray: ByteArray?,
        handlerName: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // The count is read at call time, so the page gets a snapshot. NotifyImUnreadCount is the
        // plugin that pushes later changes.
        callback?.callback(handlerName, HBResultEntity.success(mapOf("unreadCount" to ImSdkHelper.getInstance().totalUnreadCount)))
    }
}

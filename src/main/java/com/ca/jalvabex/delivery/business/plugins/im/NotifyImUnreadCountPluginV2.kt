/*
 * Hybrid plugin for "NotifyImUnreadCount". It registers a session-change listener with ImSdkHelper
 * that resends the total unread count through the same callback, and it also sends the current
 * count at once. The plugin holds at most one listener, which is replaced on each call and removed
 * in closePlugin.
 */
package com.ca.jalvabex.delivery.business.plugins.im

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.im.api.recent.FTIMSessionMessageDelegate
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 订阅 IM 未读消息 总数: 先回调当前值, 之后每次会话变化再回调 {"unreadCount": n}
 */
@Plugin(methods = ["NotifyImUnreadCount"], isAsync = true, isPreLoad = true)
class NotifyImUnreadCountPluginV2 : DeliveryHybridAsyncPlugin() {
    /**
     * Holds the currently registered listener so it can be unregistered later. It is null before
     * the first call and after closing.
     */
    private var delegate: FTIMSessionMessageDelegate? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        parameters: Map<String, Any?>?,
        binaryArray: ByteArray?,
        handlerName: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // The previous listener is removed first so that repeated calls do not stack up duplicate
        // pushes to the page.
        delegate?.let { ImSdkHelper.getInstance().removeSessionMessageChanges(it) }
        val notify = FTIMSessionMessageDelegate {
            callback?.callback(handlerName, HBResultEntity.success(mapOf("unreadCount" to ImSdkHelper.getInstance().totalUnreadCount)))
        }
        delegate = notify
        ImSdkHelper.getInstance().addSessionMessageChanges(notify)
        callback?.callback(handlerName, HBResultEntity.success(mapOf("unreadCount" to ImSdkHelper.getInstance().totalUnreadCount)))
    }

    override fun closePlugin() {
        delegate?.let { ImSdkHelper.getInstance().removeSessionMessageChanges(it) }
        delegate = null
        super.closePlugin()
    }
}

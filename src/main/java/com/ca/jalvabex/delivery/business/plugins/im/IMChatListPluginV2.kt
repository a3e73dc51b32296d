/*
 * Hybrid plugin for "CallChatList". It starts the message list activity by class name and then
 * reports success to the page, reading no parameters.
 */
package com.ca.jalvabex.delivery.business.plugins.im

import android.content.Intent
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 打开 会话 列表 (我的消息)
 */
@Plugin(methods = ["CallChatList"], isAsync = true, isPreLoad = true)
class IMChatListPluginV2 : DeliveryHybridAsyncPlugin() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        parameters: Map<String, Any?>?,
        binaryArray: ByteArray?,
        handlerName: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // The activity is named by a string, not a class reference, so renaming or moving that
        // class breaks this call only at run time.
        getActivity().startActivity(Intent().setClassName(getActivity(), "com.ca.jalvabex.delivery.im.view.MineMsgListActivity"))
        callback?.callback(handlerName, HBResultEntity.success())
    }
}

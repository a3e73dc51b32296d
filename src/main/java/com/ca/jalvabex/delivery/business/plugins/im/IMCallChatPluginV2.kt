/*
 * Hybrid plugin for "CallImChatView". It turns the page's parameters into an ImChatBean and
 * rejects a request that has neither a sessionId nor an orderSn. Otherwise it starts the chat
 * through ImSdkHelper and reports success to the page.
 */
package com.ca.jalvabex.delivery.business.plugins.im

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.im.plugins.ImChatBean
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 打开 订单 的 IM 聊天; params 为 ImChatBean (sessionId, orderSn, fromPage)
 */
@Plugin(methods = ["CallImChatView"], isAsync = true, isPreLoad = true)
class IMCallChatPluginV2 : DeliveryHybridAsyncPlugin() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        parameters: Map<String, Any?>?,
        binaryArray: ByteArray?,
        handlerName: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // The parameter map is serialised to JSON and parsed back as ImChatBean. A null map gives
        // a null bean, which the next check reports as a parameter error.
        val bean = parameters?.let { JsonParseUtils.parseObjectJson<ImChatBean>(JsonParseUtils.parseObjectToJson(it), ImChatBean::class.java) }
        // Either id is enough. For example, orderSn "A1" with no sessionId passes, but when both
        // are empty the request ends here with "params is empty" and the success callback is never
        // sent.
        if (bean == null || (bean.sessionId.isNullOrEmpty() && bean.orderSn.isNullOrEmpty())) {
            HybridCatchExceptionHandler.handleException(error, handlerName, HBParamsErrorException.of(protocol, "params is empty"))
            return
        }
        ImSdkHelper.getInstance().startChat(bean.orderSn, bean.sessionId, bean.fromPage)
        callback?.callback(handlerName, HBResultEntity.success())
    }
}

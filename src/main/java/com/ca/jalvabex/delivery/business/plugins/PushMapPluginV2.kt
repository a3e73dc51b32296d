/*
 * Answers the web page's "MapPush" call with an immediate success result, ignoring params and
 * extras.
 */
package com.ca.jalvabex.delivery.business.plugins

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = arrayOf("MapPush"), isAsync = true, isPreLoad = true)
class PushMapPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(protocol: String?, method: String?, params: MutableMap<String, Any>?, extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?) {
        // There is no error path; the reply is skipped only when the callback is null.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}

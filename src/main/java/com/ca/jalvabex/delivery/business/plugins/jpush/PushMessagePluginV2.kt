/*
 * Forwards push notifications that arrive as local broadcasts to the hybrid page as async results.
 * executeInner stores the page's callback handle and callback, then registers the inner receiver
 * under the key "other" with PushLocalBroadCastManager. closePlugin removes that registration, and
 * onDestroy also reaches it. Each accepted broadcast is filtered by bizType, turned into a JSON
 * string by PushDataUtils, parsed into a map with Gson and sent through the stored callback. One
 * page call can therefore receive many results on the same handle, and no message reaches the page
 * before executeInner has run.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.push.bean.JPushNotifyMessage
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin
import com.google.gson.Gson

@Plugin(methods = ["PushMessage"], isAsync = true, isPreLoad = true)
class PushMessagePluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Handle that every forwarded message is delivered against; a later executeInner call replaces
     * it.
     */
    private var handleCallback: String? = null
    private var callback: OnHybridInvokeCallback? = null
    /**
     * A single receiver instance is kept so that the object registered and the one removed by key
     * are the same.
     */
    private val receiver: PushMessageBroadcastReceiver = PushMessageBroadcastReceiver()

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.handleCallback = handleCallback
        this.callback = callback
        // The key "other" must match the one passed to unRegisterPushReceiver in closePlugin, or
        // the receiver stays registered.
        PushLocalBroadCastManager.getInstance().registerPushReceiver("other", receiver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Sends destroy through closePlugin so that both paths unregister the receiver in the same
        // way.
        closePlugin()
    }

    override fun closePlugin() {
        super.closePlugin()
        PushLocalBroadCastManager.getInstance().unRegisterPushReceiver("other")
    }

    private fun sendMessage(map: Map<String, String>) {
        // Does nothing while callback is null, which is the case before executeInner has stored
        // one.
        callback?.callback(handleCallback, HBResultEntity.success(map))
    }

    private inner class PushMessageBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Broadcasts with no intent or an empty action are ignored.
            if (intent == null || TextUtils.isEmpty(intent.action)) {
                return
            }
            if ("com.ca.jalvabex.delivery.push" == intent.action) {
                val data = intent.getParcelableExtra<JPushNotifyMessage>("message")
                // Messages without extras are dropped, because bizType is read from those extras.
                if (data == null || data.extras == null) {
                    return
                }
                val bizType = PushDataUtils.getPushExtraDataByKey(data, "bizType")
                // IM, udesk and deliverer messages are not forwarded to the page
                if ("IM" != bizType && "udesk" != bizType && "deliverer" != bizType) {
                    // The intent's appSource extra is passed into the conversion together with the
                    // message.
                    val dataStr = PushDataUtils.convertPushData(data, intent.getStringExtra("appSource"))
                    val map =
                        Gson().fromJson(dataStr, MutableMap::class.java) as Map<String, String>
                    sendMessage(map)
                }
            }
        }
    }
}

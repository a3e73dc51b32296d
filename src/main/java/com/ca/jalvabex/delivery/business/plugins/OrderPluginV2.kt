/*
 * Passes order-detail events from the native side to the web page. A "LaunchOrderDetail" call only
 * stores its callback handle. Later, each OrderDetailEvent posted on EventBus is packed into a
 * result map and sent through that stored handle on the main thread. EventBus registration follows
 * the owner's lifecycle, from onCreate to onDestroy.
 */
package com.ca.jalvabex.delivery.business.plugins

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.event.OrderDetailEvent
import com.jalvabex.hybrid.annotation.Plugin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Plugin(methods = arrayOf("LaunchOrderDetail"), isAsync = true, isPreLoad = true)
class OrderPluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Holds the handle from the latest call; a new call replaces it, so events answer only the
     * most recent caller.
     */
    private var handleCallback: String? = null

    private var callback: OnHybridInvokeCallback? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    override fun executeInner(protocol: String?, method: String?, params: MutableMap<String, Any>?, extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?) {
        this.handleCallback = handleCallback
        this.callback = callback
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestDetailEvent(event: OrderDetailEvent) {
        // An event that arrives before any call finds callback null and is dropped. Once the
        // callback is set, every later event invokes that same callback again, not just the first
        // one.
        val result = mutableMapOf<String, Any?>()
        result["source"] = event.source
        result["shippingType"] = event.shippingType
        result["orderId"] = event.orderId
        result["orderSn"] = event.orderSn

        callback?.callback(handleCallback, HBResultEntity.success(result))
    }
}

/*
 * Hybrid plugin that keeps the web layer's last callback and fires it when an IdTokenRefreshEvent
 * arrives on the EventBus. executeInner only records the handle and the callback. Registration
 * with the bus follows the lifecycle from onCreate to onDestroy.
 */
package com.ca.jalvabex.delivery.business.plugins

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.event.IdTokenRefreshEvent
import com.jalvabex.hybrid.annotation.Plugin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Plugin(isPreLoad = true, isAsync = true, methods = ["CheckIdTokenUnavailable"])
class CheckIdTokenPlugin : DeliveryHybridAsyncPlugin() {

    private var handleCallback: String? = null
    private var callback: OnHybridInvokeCallback? = null

    override fun executeInner(
        protocol: String,
        method: String,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Each call overwrites the earlier pair, so only the latest caller is notified.
        this.handleCallback = handleCallback
        this.callback = callback
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Before any executeInner call the callback is null, so nothing is
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestNewMapPathEvent(event: IdTokenRefreshEvent) {
        // The success payload is an empty map.
        val map: MutableMap<String, Any> = mutableMapOf()
        callback?.callback(
            handleCallback, HBResultEntity.success(map)
        )
    }
}

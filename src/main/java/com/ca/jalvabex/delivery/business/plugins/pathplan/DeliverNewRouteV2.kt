/*
 * Pairs a DeliverNewRoute call with a later RequestNewMapPathEvent from EventBus. executeInner
 * only stores the handle and callback, and the reply comes when the event arrives. Registration
 * follows the plugin's lifecycle, so events posted before onCreate or after onDestroy are not
 * received. An event that arrives before any call is dropped, because the stored callback is still
 * null.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.event.RequestNewMapPathEvent
import com.jalvabex.hybrid.annotation.Plugin

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Plugin(methods = ["DeliverNewRoute"], isAsync = true, isPreLoad = true)
class DeliverNewRouteV2 :DeliveryHybridAsyncPlugin(){
    /**
     * Only the latest call is kept: a second call overwrites the first, and the first call then
     * never gets a reply.
     */
    private var handleCallback:String?=null
    private var callback:OnHybridInvokeCallback?=null
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // These fields are not cleared after an event, so each further event answers the same
        // stored handle again.
        this.handleCallback=handleCallback
        this.callback=callback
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
     * MAIN mode delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestNewMapPathEvent(event: RequestNewMapPathEvent){
        callback?.callback(handleCallback, HBResultEntity.success())
    }

}

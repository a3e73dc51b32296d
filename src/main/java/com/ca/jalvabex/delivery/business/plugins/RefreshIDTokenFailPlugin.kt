/*
 * Lets the web page learn when a native token refresh fails. A "RefreshTokenFailed" call stores
 * its callback handle. Each RefreshTokenFailedEvent posted on EventBus then sends a success result
 * through that handle on the main thread. EventBus registration spans onCreate to onDestroy of the
 * owner.
 */
package com.ca.jalvabex.delivery.business.plugins

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.event.RefreshTokenFailedEvent
import com.jalvabex.hybrid.annotation.Plugin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Plugin(methods = ["RefreshTokenFailed"], isAsync = true, isPreLoad = true)
class RefreshIDTokenFailPlugin : DeliveryHybridAsyncPlugin() {

    /**
     * Replaced on every call, so only the latest caller is notified.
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
    fun onPullLoginPageEvent(event: RefreshTokenFailedEvent) {
        // The result map stays empty because no event fields are copied into it. Events that
        // arrive before any call are dropped because callback is still null.
        val result = mutableMapOf<String, Any?>()
        //成功回调
        callback?.callback(handleCallback, HBResultEntity.success(result))
    }

}

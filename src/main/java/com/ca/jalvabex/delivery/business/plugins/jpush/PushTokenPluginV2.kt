/*
 * Fetches the push registration token for the page. executeInner stores the callback handle and
 * callbacks, then asks PushManager to load JPush with an app key and the shared
 * TokenLoaderCallbackImpl. When the loader reports a non-empty token, the token is saved as the
 * local registration id and sent back as {"token": token}. A null or empty token, or onFail,
 * produces a fail result instead. Every result goes through the callback and handle stored by the
 * most recent executeInner.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush

import android.util.Log
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.push.PushManager
import ca.jalvabex.android.push.token.TokenLoaderCallback
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["PushToken"], isAsync = true, isPreLoad = true)
class PushTokenPluginV2 : DeliveryHybridAsyncPlugin() {
    private var handleCallback: String? = null
    private var callback: OnHybridInvokeCallback? = null
    private var error: OnHybridInvokeErrorCallback? = null
    /**
     * One loader callback is reused for every load. Its results always target whichever handle was
     * stored last.
     */
    private val tokenCallback = TokenLoaderCallbackImpl()
    private var protocol: String? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        Log.i("mwww","call push")
        this.handleCallback = handleCallback
        this.callback = callback
        this.error = error;
        this.protocol = protocol
        // The token arrives later through tokenCallback, so nothing is returned to the page in
        // this call.
        PushManager.getInstance().loadJPush("YOUR_JPUSH_APP_KEY",tokenCallback)
    }

    private fun sendSuccessMessage(token: String?) {
        Log.i("mwww","send push token:  $token")
        this.callback?.callback(
            handleCallback,
            HBResultEntity.success(mapOf(Pair("token", token)))
        )
    }

    private fun sendFailedMessage(message: String) {
        // Failures go back as HBResultEntity.fail on the same callback and handle that successes
        // use.
        callback?.callback(handleCallback, HBResultEntity.fail(message))
    }

    private inner class TokenLoaderCallbackImpl : TokenLoaderCallback {
        override fun onLoad(token: String?) {

            Log.i("mwww","push token:  $token")
            // Null and "" both fail with "load token is null", so an empty value is never saved as
            // the registration id.
            if (token.isNullOrEmpty()) {
                sendFailedMessage("load token is null")
                return
            }
            //保存jpush的token
            PushManager.getInstance().setLocalRegistrationId(token)
            // The page is answered only after the token has been saved locally.
            sendSuccessMessage(token)
        }

        override fun onFail(message: String?) {
            // A null failure message is replaced by "load token failed", so the page always
            // receives some text.
            sendFailedMessage(message?:"load token failed")
        }
    }

}

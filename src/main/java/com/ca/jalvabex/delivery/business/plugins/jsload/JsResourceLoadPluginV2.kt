/*
 * Receives the page's report of its JS resource load state. executeInner reads
 * params["resourceState"] as a string. Any value other than "2" is reported to Sentry as a
 * WEBVIEW_LOAD event, and every non-null value is then posted through EventBusUtils. The page
 * always gets an empty success result, whether or not a state was sent.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload

import android.text.TextUtils
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.utils.EventBusUtils
import com.ca.jalvabex.delivery.monitor.SentryHelper
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["JsResourceLoadState"], isAsync = true, isPreLoad = true)
class JsResourceLoadPluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        /**
         * Param key that carries the load state sent by the page.
         */
        private const val KEY_STATE = "resourceState"
    }
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {

        val value = getJsResourceLoadState(params)
        value?.run {
            // "2" skips the report. Any other value, such as "1" or "", is reported, and in every
            // case the value is still posted at the next step.
            if (TextUtils.equals(this,"2") == false) {
                reportH5ResourceLoadError()
            }
            EventBusUtils.sendJsLoadState(this)
        }
        // The acknowledgement is sent even when the state is missing and nothing else happened.
        callback?.callback(handleCallback, HBResultEntity.success())
    }


    private fun getJsResourceLoadState(params: Map<String, Any>?): String? {
        // Any value type is compared by its toString form. Null params or a missing key give null,
        // which skips both the report and the event.
        val ret = params?.get(KEY_STATE)?.toString()
        return ret
    }

    private fun reportH5ResourceLoadError() {
        SentryHelper.catchEvent(
            "WEBVIEW_LOAD",
            "H5_RETURN_LOAD_FAIL","H5返回资源加载失败",
        )
    }
}

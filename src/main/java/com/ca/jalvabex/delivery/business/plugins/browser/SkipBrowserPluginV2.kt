/*
 * Handles the "SkipBrowser" hybrid call by opening a link, either in InnerBrowserActivity or in
 * any external activity that resolves an ACTION_VIEW intent for it. executeInner checks the
 * params, reads target and linkUrl as strings, and dispatches on target: "webView" or "app". Any
 * other target is reported as a params error. Each branch sends exactly one reply through the
 * callback or the error handler and then returns.
 */
package com.ca.jalvabex.delivery.business.plugins.browser

import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["SkipBrowser"], isPreLoad = true, isAsync = true)
class SkipBrowserPluginV2 : DeliveryHybridAsyncPlugin() {
    override fun executeInner(
        protocol: String?, method: String?,
        params: MutableMap<String?, Any?>?, extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Covers both a null map and one with no entries.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        val targetParams = getTargetParams(params)
        val linkUrlParams = getLinkUrlParams(params)
        // Values are read through toString, so non-string values pass; an empty string is rejected
        // like a missing key.
        if (targetParams.isNullOrEmpty() || linkUrlParams.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params target or linkUrl is empty")
            )
            return
        }
        // Exact, case-sensitive match, so "WebView" falls through to the unsupported-target error.
        if (SKIP_TARGET_WEB_VIEW == targetParams) {
            // Success is reported right after startActivity, not after the page loads.
            startInnerWebActivity(linkUrlParams, handleCallback, callback)
            return
        }
        if (SKIP_TARGET_APP == targetParams) {
            // False means no installed activity resolves the URL; nothing is started.
            if (startLaunchApp(linkUrlParams)) {
                callback?.callback(handleCallback, HBResultEntity.success())
            } else {
                HybridCatchExceptionHandler.handleException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, "This linkUrl couldn't launch a")
                )
            }
            return
        }
        HybridCatchExceptionHandler.handleException(
            error,
            handleCallback,
            HBParamsErrorException.of(protocol, "This Target isn't supported")
        )
    }

    private fun startInnerWebActivity(linkUrl: String?, handleCallback: String?, callback : OnHybridInvokeCallback?) {
        val intent = Intent(activity, InnerBrowserActivity::class.java)
        // The extra uses the same "linkUrl" key string as the incoming param.
        intent.putExtra(KEY_LINK_URL, linkUrl)
        activity.startActivity(intent)
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private fun startLaunchApp(linkUrl: String?): Boolean {
        // Uri.parse does not validate the string, so a bad link only shows up when no activity
        // resolves it.
        val webpage = Uri.parse(linkUrl)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // resolveActivity returns null when no activity can handle the intent, which avoids the
        // ActivityNotFoundException startActivity would throw.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
            return true
        }
        return false
    }

    private fun getTargetParams(params: MutableMap<String?, Any?>): String? {
        return params[KEY_TARGET]?.toString()
    }

    private fun getLinkUrlParams(params: MutableMap<String?, Any?>): String? {
        return params[KEY_LINK_URL]?.toString()
    }

    companion object {
        private const val KEY_LINK_URL = "linkUrl"
        private const val KEY_TARGET = "target"
        private const val SKIP_TARGET_APP = "app"
        private const val SKIP_TARGET_WEB_VIEW = "webView"
    }
}

/*
 * Switches the app's language resources when the web page asks, and can also reload the hosting
 * page. The "SwitchLanguage" call validates params, reads the language and flag keys as strings,
 * applies a Locale through InternationalLanguageManager, and reloads only when the flag marks the
 * personal-center page. Null or empty params, or a missing language key, end in a params error
 * through HybridCatchExceptionHandler with no success callback.
 */
package com.ca.jalvabex.delivery.business.plugins

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.delivery.HybridWebActivity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin
import java.util.Locale

@Plugin(methods = arrayOf("SwitchLanguage"), isAsync = true, isPreLoad = true)
class SwitchLanguagePluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(protocol: String?, method: String?, params: MutableMap<String, Any>?, extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?) {

        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }

        // The run block returns from executeInner when the language key is absent, so below this
        // point language is never null.
        var language: String? = getLanguage(params) ?: run {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }

        //多语言资源切换
        if ("LANG_EN_US" == language) {
            // Only the exact string "LANG_EN_US" selects English; any other value, for example
            // "fr", falls through to Simplified Chinese.
            InternationalLanguageManager.instance
                .updateLanguageResource(activity, Locale.ENGLISH)
        } else {
            InternationalLanguageManager.instance
                .updateLanguageResource(activity, Locale.SIMPLIFIED_CHINESE)
        }

        //判断是否是个人中心页面触发语言切换
        if (FLAG == getLanguageFlag(params)) {
            //刷新当前页
            if (activity is HybridWebActivity) {
                (activity as HybridWebActivity).reload()
            }
        }
        //成功回调
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private fun getLanguage(params: MutableMap<String, Any>?): String? {
        var language: String? = null
        if (params != null) {
            val langObj = params[KEY_LANGUAGE]
            if (langObj != null) {
                // Values that are not strings are converted with toString; for example, the number
                // 1 becomes "1".
                language = langObj.toString()
            }
        }
        return language
    }

    /**
     * A missing flag key yields null, which never equals FLAG, so the page is not reloaded in that
     * case.
     */
    private fun getLanguageFlag(params: MutableMap<String, Any>?): String? {
        var flag: String? = null
        if (params != null) {
            val flagObj = params[KEY_FLAG]
            if (flagObj != null) {
                flag = flagObj.toString()
            }
        }
        return flag
    }

    companion object {

        private val KEY_LANGUAGE = "language"
        private val KEY_FLAG = "flag"

        /**个人中心页面触发语言切换标识*/
        private const val FLAG = "centerChange"
    }
}

/*
 * Applies the navigation preferences sent by the NavigationSettings hybrid call to the
 * NavigationConfigManager singleton. Each of the four settings is read from the params map on its
 * own and is passed on only when it is present and usable. A call can therefore change any subset
 * of the settings and leave the rest as they were. Success is reported whether or not anything was
 * applied, and the shown code never calls the error callback.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 导航设置
 */
@Plugin(
    methods = ["NavigationSettings"],
    isPreLoad = true,
    isAsync = true
)
class NavigationSettingPluginV2: DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String,
        method: String,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val language = getLanguageValue(params)
        // A null or empty language string is skipped rather than written.
        if (!language.isNullOrEmpty()) {
            NavigationConfigManager.getInstance().setLanguage(language)
        }

        val networkType = getNavigationTypeValue(params)
        if (!networkType.isNullOrEmpty()) {
            NavigationConfigManager.getInstance().setNavigationType(networkType)
        }

        // -1 means the option is not set
        val avoidHighway = getAvoidHighwayValue(params)
        // Values can arrive as any type and go through toString and then toIntOrNull. So 1 or "1"
        // gives 1, while "yes" or a missing key gives null and is skipped. "-1" parses to -1 and
        // is also skipped, but 0 is applied.
        if (avoidHighway != null && avoidHighway != -1) {
            NavigationConfigManager.getInstance().setAvoidHighway(avoidHighway)
        }

        val avoidToll = getAvoidTollValue(params)
        if (avoidToll != null && avoidToll != -1) {
            NavigationConfigManager.getInstance().setAvoidToll(avoidToll)
        }

        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private fun getLanguageValue(params: MutableMap<String, Any?>?): String? {
        return params?.get(KEY_LANGUAGE)?.toString()
    }

    private fun getNavigationTypeValue(params: MutableMap<String, Any?>?): String? {
        return params?.get(KEY_NAVIGATION_TYPE)?.toString()
    }

    private fun getAvoidHighwayValue(params: MutableMap<String, Any?>?): Int? {
        return params?.get(KEY_AVOID_HIGHWAY)?.toString()?.toIntOrNull()
    }

    private fun getAvoidTollValue(params: MutableMap<String, Any?>?): Int? {
        return params?.get(KEY_AVOID_TOLL)?.toString()?.toIntOrNull()
    }

    private companion object {
        private const val KEY_LANGUAGE = "language"
        private const val KEY_NAVIGATION_TYPE = "navigationType"
        private const val KEY_AVOID_HIGHWAY = "avoidHighway"
        private const val KEY_AVOID_TOLL = "avoidToll"
    }
}

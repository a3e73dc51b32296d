/*
 * Answers the GetNavigatorCache hybrid call by reading the cacheNavigatorSelect key from the
 * sp_deliver cache and reducing it to a two-state flag, which is returned under the key
 * cacheValue.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取导航类型缓存
 */
@Plugin(
    methods = ["GetNavigatorCache"],
    isPreLoad = true,
    isAsync = true
)
class GetNavigatorCachePluginV2: DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String,
        method: String,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {

        val newParams = mutableMapOf<String, Any?>()

        val cacheValue = getNavigatorCache()

        // Null, empty and "0" all map to "0". Any other stored text, such as "2", maps to "1", so
        // the caller only learns whether a choice was saved.
        newParams[KEY_CACHE] = if (!cacheValue.isNullOrEmpty() && cacheValue != CACHE_FALSE) {
            CACHE_TRUE
        } else {
            CACHE_FALSE
        }

        callback?.callback(handleCallback, HBResultEntity.success(newParams))
    }


    private fun getNavigatorCache(): String? {
        // The null default means a missing key reaches the check above as null rather than as a
        // string.
        return CacheUtils.getCache("sp_deliver")
            .getString("cacheNavigatorSelect", null)
    }

    companion object {
        const val KEY_CACHE = "cacheValue"

        const val CACHE_TRUE = "1"
        const val CACHE_FALSE = "0"
    }
}

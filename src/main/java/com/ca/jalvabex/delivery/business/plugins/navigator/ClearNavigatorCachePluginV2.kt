/*
 * Resets the stored navigator choice for the ClearNavigatorCache hybrid call: it writes "0" to the
 * cacheNavigatorSelect key and an empty string to cacheNavigatorSelectDialog in the sp_deliver
 * cache, then reports success.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 清除导航类型缓存
 */
@Plugin(
    methods = ["ClearNavigatorCache"],
    isPreLoad = true,
    isAsync = true
)
class ClearNavigatorCachePluginV2: DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String,
        method: String,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // "0" is one of the values GetNavigatorCache reports as unset, so a get call that follows
        // returns "0".
        CacheUtils.getCache("sp_deliver")
            .put("cacheNavigatorSelect", "0")
        CacheUtils.getCache("sp_deliver")
            .put("cacheNavigatorSelectDialog", "")

        callback?.callback(handleCallback, HBResultEntity.success())
    }
}

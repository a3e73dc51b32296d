/*
 * Keeps one replacement URL per domain key in a ConcurrentHashMap; a repeated put overwrites the
 * key, and an unknown key returns null.
 */
package ca.jalvabex.lib_net.v3.urls

import java.util.concurrent.ConcurrentHashMap

/**
 * 记录需要替换的Url
 * 支持多domain
 */
class RetrofitUrlsManager : UrlManager {
    private val urlMap = ConcurrentHashMap<String, String>()

    override fun put(domainKey: String, url: String) {
        urlMap[domainKey] = url
    }

    override fun get(domainKey: String): String? {
        return urlMap[domainKey]
    }
}

/*
 * Maps each domainKey to a host URL; get may yield null.
 */
package ca.jalvabex.lib_net.v3.urls

/**
 * 按domainKey保存主机地址
 */
interface UrlManager {

    fun put(domainKey: String, url: String)

    operator fun get(domainKey: String): String?
}

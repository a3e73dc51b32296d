/*
 * Downloads a resource with a blocking OkHttp GET and returns the body bytes or null. It caches a
 * non-empty body when the response headers allow it. Request headers with null values are dropped
 * before sending. Any exception or non-success response is logged and yields null.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.cache.ResourceCacheImpl
import ca.jalvabex.android.web_frame.hybrid.resources.cache_control.CacheController
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.FileNotFoundException

class DownloadResourceEngineerImpl : DownloadResourceEngineer<ResRequestModel, ByteArray?> {

    @Throws(FileNotFoundException::class)
    override fun download(request: ResRequestModel): ByteArray? {
        val url = request.url
        // A null header map leaves the request without custom headers.
        val headers = request.header?.mapNotNull { iMap ->
            iMap.value?.run { iMap.key to this }
        }?.toMap()

        var net: ByteArray? = null

        HybridWebManager.printLog("start new download from okhttp:$url,headers:$headers")

        val responseHeader = try {
            val okHttpClient = OkHttpClient
                .Builder().build()

            val builder = Request.Builder()
                .get()
                .url(url)

            headers?.run {
                builder.headers(toHeaders())
            }

            // execute() blocks the calling thread until the response arrives.
            val response = okHttpClient
                .newCall(builder.build()).execute()

            if (response.isSuccessful && response.body != null) {
                HybridWebManager.printLog("download from okhttp success:$url")
                net = response.body!!.bytes()
                response.headers.toMultimap()
            } else {
                HybridWebManager.printLog("download from okhttp fail:$url,code:${response.code}")
                // This response's body is never read, so it is closed here.
                response.close()
                net = null
                null
            }
        } catch (e: Exception) {
            HybridWebManager.printLog("download from okhttp exception:$url,exception:$e")
            net = null
            null
        }

        // An empty body is still returned but is never cached.
        if (net?.isNotEmpty() == true) {
            cacheResource(url, responseHeader, net!!)
        }

        return net
    }


    @Throws(FileNotFoundException::class)
    private fun cacheResource(
        url: String,
        header: Map<String, List<String>>?,
        data: ByteArray
    ) {

        // OkHttp's multimap uses lowercase names, which matches the keys CacheController looks up;
        // only the first value for each name is kept.
        val newHeader = mutableMapOf<String, String>()
        header?.forEach {
            val value = it.value?.filterNotNull()?.first()
            if (value != null) {
                newHeader[it.key] = value
            }
        }
        val result = CacheController.checkCouldCache(newHeader)

        // Only responses that cache-control allows reach the shared cache, keyed by the request
        // URL.
        if (result) {
            ResourceCacheImpl.getInstance()
                .cache(url, newHeader, data)
        }
    }


}

/*
 * Decides whether a WebView resource request can be answered from the local cache.
 * loadResourceImpl passes the URL through checkArgues, and only URLs that pass every check reach
 * loadResourceInner, which asks ResourceCacheImpl for a copy. A hit becomes a WebResourceResponse
 * with a MIME type taken from the URL suffix. A miss starts a download through
 * DownloadResourceManager and returns null, so the WebView loads the URL itself.
 */
package ca.jalvabex.android.web_frame.hybrid.resources

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.cache.ResourceCacheImpl
import ca.jalvabex.android.web_frame.hybrid.resources.download.DownloadResourceManager
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import java.io.ByteArrayInputStream
import java.util.Locale

object ResourceCacheDelegate  {

    private const val HOST_TAG = "acmecdn"

    /**
     * A null request yields null, which leaves loading to the WebView.
     */
    internal fun loadResource(request: WebResourceRequest?) : WebResourceResponse? {
        return request?.let { loadResourceImpl(it) }
    }

    /**
     * load resource
     * 1. check the url
     * 2. load it from the local cache
     */
    private fun loadResourceImpl(request: WebResourceRequest) : WebResourceResponse? {
        val requestUrl = request.url?.toString()
        requestUrl?.let {
            val realUrl = if (checkArgues(it)) it else null
            realUrl?.let { url ->
                HybridWebManager.printLog("start load resource:$it,timestamp:${System.currentTimeMillis()}}")
                return loadResourceInner(ResRequestModel(url,request.requestHeaders))
            }
        }
        HybridWebManager.printLog("this url is passed :$requestUrl")
        return null
    }

    private fun loadResourceInner(request : ResRequestModel): WebResourceResponse? {
        val url = request.url
        val resource = ResourceCacheImpl.getInstance().get(url)
        return if(resource != null){
            //本地缓存
            val webResourceResponse = WebResourceResponse(getMineType(url), "utf-8", ByteArrayInputStream(resource.resource))
            val headers = resource.header
            headers?.let {
                webResourceResponse.responseHeaders = headers
            }
            webResourceResponse
        }else{
            //下载资源
            DownloadResourceManager.instance.startDownloadResource(request)
            null
        }
    }

    /**
     * Matches only the suffix of the URL path, so a query string does not hide the extension:
     * /a/app.JS?v=2 yields text/javascript, and anything else yields text/plain.
     */
    private fun getMineType(url: String): String {
        var mineType = "text/plain"
        val file = Uri.parse(url).path
        file?.let {
            if(it.lowercase(Locale.ROOT).endsWith(FILE.JS.value)){
                mineType = FILE.JS.mineType
            }else if(it.lowercase(Locale.ROOT).endsWith(FILE.CSS.value)){
                mineType = FILE.CSS.mineType
            }
        }
        return  mineType
    }

    private fun checkArgues(url: String) : Boolean{
        // All four checks must pass, and && stops at the first failure, so a disabled checkConfig
        // skips any URL parsing.
        return checkConfig() && checkHost(url) && checkUrlName(url) && checkBlackList(url)
    }

    /**
     * check global config
     */
    private fun checkConfig(): Boolean {
        return HybridWebManager.isOpenResourceCache()
    }

    /**
     * check file end
     */
    private fun checkUrlName(url: String) :Boolean{
        // Tests the whole URL including its query, so app.js?v=2 fails here even though
        // getMineType would accept its path.
        return url.lowercase(Locale.ROOT).endsWith(FILE.JS.value) or
                url.lowercase(Locale.ROOT).endsWith(FILE.CSS.value)
    }

    /**
     * check host
     */
    private fun checkHost(url: String) :Boolean{
        val host = Uri.parse(url).host ?: return false
        return host.lowercase(Locale.ROOT).contains(HOST_TAG)
    }

    /**
     * check host no cache black list, currently every url passes
     */
    private fun checkBlackList(url: String) :Boolean{
        return true
    }
}

/*
 * Puts the resource cache into the interceptor chain. A null answer from ResourceCacheDelegate
 * lets the next interceptor, or the default loading, handle the request.
 */
package ca.jalvabex.android.web_frame.hybrid.resources

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import ca.jalvabex.android.webview.url.WebRequestInterceptor

/**
 * Serves cached JS/CSS of the CDN hosts.
 */
class ResourceCacheInterceptor : WebRequestInterceptor {
    override fun intercept(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return ResourceCacheDelegate.loadResource(request)
    }
}

/*
 * Chains WebView resource interceptors. The WebViewClients' shouldInterceptRequest passes each
 * resource request to intercept, and intercept hands it to the interceptors in turn.
 */
package ca.jalvabex.android.web_frame.hybrid;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import ca.jalvabex.android.webview.url.WebRequestInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WebView 资源请求拦截器集合，按添加顺序调用，第一个非空响应生效
 */
public class HBWebRequestManager {

    /**
     * Copy-on-write lets interceptors be added while a request is iterating the list, since
     * WebView calls shouldInterceptRequest on a background thread.
     */
    private final List<WebRequestInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addWebRequestInterceptor(WebRequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public WebResourceResponse intercept(WebView webView, WebResourceRequest request) {
        for (WebRequestInterceptor interceptor : interceptors) {
            WebResourceResponse response = interceptor.intercept(webView, request);
            if (response != null) {
                return response;
            }
        }
        // Null tells the calling WebViewClient to fall back to its default handling.
        return null;
    }
}

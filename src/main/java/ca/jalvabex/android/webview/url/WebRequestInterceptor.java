package ca.jalvabex.android.webview.url;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * A WebRequestInterceptor interface to intercept the request of web
 */
public interface WebRequestInterceptor {

    /**
     * @param webView WebView instance {@link WebView}
     * @param request WebResourceRequest instance {@link WebResourceRequest}
     * @return WebResourceResponse {@link WebResourceResponse}
     */
    WebResourceResponse intercept(WebView webView, WebResourceRequest request);
}

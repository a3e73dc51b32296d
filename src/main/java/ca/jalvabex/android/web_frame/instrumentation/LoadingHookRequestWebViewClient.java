/*
 * Takes the loading delegate, the activity the loading view is dismissed against, and the request
 * manager, and any of these may be null. Requests go through the interceptors first, and every
 * finished page hides the loading view.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.jalvabex.android.web_frame.LoadingDelegate;
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestManager;

/**
 * Serves requests through the interceptors and hides the loading view when a page finishes.
 */
public class LoadingHookRequestWebViewClient extends WebViewClient {

    protected final LoadingDelegate loadingDelegate;
    protected final Activity activity;
    protected final HBWebRequestManager requestManager;

    public LoadingHookRequestWebViewClient(LoadingDelegate loadingDelegate, Activity activity, HBWebRequestManager requestManager) {
        this.loadingDelegate = loadingDelegate;
        this.activity = activity;
        this.requestManager = requestManager;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null manager means no interception, and the request goes straight to the default
        // handling.
        WebResourceResponse response = requestManager == null ? null : requestManager.intercept(view, request);
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingDelegate != null) {
            // This runs for every finished page, including later navigations, so dismissLoading is
            // called again when nothing is showing.
            loadingDelegate.dismissLoading(activity);
        }
    }
}

/*
 * Relays WebView navigation, loading and error callbacks to the client held by a
 * SystemWebViewEngine, converting platform signatures into the client's simpler ones. Errors go
 * through one of the two onReceivedError overloads chosen by API level, so each failure is
 * reported once. Any SSL error cancels the load.
 */
package ca.jalvabex.android.webview.config;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import ca.jalvabex.android.webview.engine.SystemWebViewEngine;

public class DefaultWebViewClient extends WebViewClient {
    private SystemWebViewEngine engine;

    public DefaultWebViewClient(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {

        // The client's return value is ignored and true is returned, so the WebView never follows
        // the link itself; the client decides whether to load it.
        engine.client.shouldOverrideUrlLoading(view, url);
        return true;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = engine.client.shouldInterceptRequest(view, url);
        if (response != null) {
            return response;
        }
        // A null from the client falls back to the default, which lets the WebView fetch the
        // resource itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean z) {
        super.doUpdateVisitedHistory(webView, url, z);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        engine.client.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        engine.client.onPageFinishedLoading(url);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The runtime check repeats the annotation's API 23 requirement; the description is a
            // CharSequence, hence toString.
            engine.client.onReceivedError(error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString(), request.isForMainFrame());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The older callback gives no frame information, so isForMainFrame is always passed as
        // false. On API 23 and newer the error is reported by the newer callback instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The older callback has no frame information, so the flag is false here.
            engine.client.onReceivedError(errorCode, description, failingUrl, false);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        try {
            // Cancelling stops the load on any certificate problem instead of proceeding; an
            // exception from cancel is swallowed.
            handler.cancel();
        } catch (Exception ex) {
        }
    }
}

/*
 * Adapts a SystemWebView to CrazyWebViewEngine. The view is created in the constructor, and most
 * methods forward straight to it. initWebView stores the CrazyWebView and the client before
 * calling init with this engine, so both fields are already set when init receives the engine.
 */
package ca.jalvabex.android.webview.engine;

import android.content.Context;
import android.webkit.WebView;

import ca.jalvabex.android.webview.CrazyWebView;

import java.util.Map;

/**
 * CrazyWebViewEngine over the system WebView.
 */
public class SystemWebViewEngine implements CrazyWebViewEngine {

    public CrazyWebViewEngine.Client client;
    protected final SystemWebView webView;
    protected CrazyWebView crazyWebView;

    public SystemWebViewEngine(Context context) {
        webView = new SystemWebView(context);
    }

    @Override
    public void initWebView(CrazyWebView hybridWebView, Client client) {
        this.crazyWebView = hybridWebView;
        this.client = client;
        webView.init(this);
    }

    @Override
    public void loadUrlInView(String url, Map<String, String> headers) {
        // Null headers use the one-argument loadUrl; an empty map still goes through the headers
        // overload.
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean goBack() {
        // Returns false instead of navigating when there is no history, so callers can fall back
        // to their own back handling.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public WebView getView() {
        return webView;
    }

    @Override
    public CrazyWebView getCrazyWebView() {
        // Stays null until initWebView has run.
        return crazyWebView;
    }
}

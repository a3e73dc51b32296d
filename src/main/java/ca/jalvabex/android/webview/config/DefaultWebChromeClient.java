/*
 * Passes WebView progress and title callbacks to the client held by a SystemWebViewEngine, after
 * the platform's default handling. engine.client is read on each event, so it must be set before
 * the view reports progress, or the call would throw on null.
 */
package ca.jalvabex.android.webview.config;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ca.jalvabex.android.webview.engine.SystemWebViewEngine;

public class DefaultWebChromeClient extends WebChromeClient {
    private SystemWebViewEngine engine;

    public DefaultWebChromeClient(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        engine.client.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        engine.client.onReceivedTitle(view, title);
    }
}

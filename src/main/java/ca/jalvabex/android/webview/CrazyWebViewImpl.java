/*
 * Adapts a CrazyWebViewEngine to the CrazyWebView interface, forwarding every view operation to
 * the engine. init hands the engine this object together with an EngineClient. The engine reports
 * page events to that client, which relays them to the single listener set through
 * setOnBridgeViewStateListener. Events that arrive while no listener is set are dropped.
 */
package ca.jalvabex.android.webview;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import ca.jalvabex.android.webview.engine.CrazyWebViewEngine;
import ca.jalvabex.android.webview.engine.SystemWebViewEngine;

import java.util.Map;

public class CrazyWebViewImpl implements CrazyWebView {
    private CrazyWebViewEngine engine;

    public CrazyWebViewImpl(CrazyWebViewEngine engine) {
        this.engine = engine;
    }

    /**
     * Builds the default engine backed by the platform WebView; the caller passes it to the
     * constructor.
     */
    public static CrazyWebViewEngine createEngine(Context context) {
        return new SystemWebViewEngine(context);
    }

    @Override
    public String getUrl() {
        return engine.getUrl();
    }

    @Override
    public void loadUrlInView(String url, Map<String, String> headers) {
        engine.loadUrlInView(url, headers);
    }

    @Override
    public boolean canGoBack() {
        return engine.canGoBack();
    }

    @Override
    public boolean goBack() {
        return engine.goBack();
    }

    @Override
    public void destroy() {
        engine.destroy();
    }

    @Override
    public void init() {
        // Each call creates a fresh EngineClient; it reads the listener field when an event
        // arrives, so a listener set after init still receives events.
        engine.initWebView(this, new EngineClient());
    }

    @Override
    public void stopLoading() {
        engine.stopLoading();
    }

    @Override
    public WebView getView() {
        return engine.getView();
    }

    @Override
    public void onPause() {
        engine.onPause();
    }

    @Override
    public void onResume() {
        engine.onResume();
    }

    @Override
    public void reload() {
        if (listener != null) {
            // The listener is told before the engine starts the reload.
            listener.onReset();
        }
        engine.reload();
    }

    /**
     * Read by EngineClient on every event; each set call replaces the previous listener.
     */
    protected OnBridgeViewStateListener listener;

    @Override
    public void setOnBridgeViewStateListener(OnBridgeViewStateListener listener) {
        this.listener = listener;
    }

    public class EngineClient implements CrazyWebViewEngine.Client {
        @Override
        public void onPageStarted(String url) {
            if (listener != null) {
                listener.onPageStarted(url);
            }
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl, boolean isForMainFrame) {
            if (listener != null) {
                listener.onReceivedError(errorCode, description, failingUrl, isForMainFrame);
            }
        }

        @Override
        public void onPageFinishedLoading(String url) {
            if (listener != null) {
                listener.onPageFinishedLoading(url);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded into the same view, and true tells the caller the navigation was
            // handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (listener != null) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (listener != null) {
                return listener.shouldInterceptRequest(view, url);
            }
            // With no listener, null leaves the request to the default handling.
            return null;
        }

    }
}

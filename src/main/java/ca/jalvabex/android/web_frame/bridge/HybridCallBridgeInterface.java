/*
 * Receives calls from page JavaScript and hands each message to the hybrid platform manager for
 * asynchronous handling. The single-string call goes through onJsCallNative, which logs the
 * message before forwarding it, while the string-plus-bytes call forwards directly without
 * logging. When the manager is null, both paths drop the message silently.
 */
package ca.jalvabex.android.web_frame.bridge;

import android.webkit.JavascriptInterface;

import ca.jalvabex.android.hybrid.core.HybridPlatformManager;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.webview.AgentWebView;

public class HybridCallBridgeInterface {

    private HybridPlatformManager<AgentWebView> mPlatformManager;

    public HybridCallBridgeInterface(HybridPlatformManager<AgentWebView> manager) {
        this.mPlatformManager = manager;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void call(String message) {
        onJsCallNative(message);
    }


    @SuppressWarnings("unused")
    @JavascriptInterface
    public void call(String message,byte[] bytes) {
        if (mPlatformManager != null)
            mPlatformManager.asyncInvokeMessage(message,bytes);
    }

    @JavascriptInterface
    public void onJsCallNative(String message) {
        FtLogger.v("FTHybridWeb",message);
        dealJsCallNative(message);
    }


    void dealJsCallNative(String message) {
        if (mPlatformManager != null)
            mPlatformManager.asyncInvokeMessage(message);
    }
}

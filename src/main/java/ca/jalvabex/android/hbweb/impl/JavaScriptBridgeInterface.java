/*
 * Receives strings posted by page JavaScript through onJsCallNative and hands each one unchanged
 * to the bound WebBridgeImpl, which parses and dispatches it.
 */
package ca.jalvabex.android.hbweb.impl;

import android.webkit.JavascriptInterface;

public class JavaScriptBridgeInterface implements JavaScriptInterface {
    private WebBridgeImpl mBridgeImpl;

    public JavaScriptBridgeInterface(WebBridgeImpl bridge){
        this.mBridgeImpl = bridge;
    }

    @JavascriptInterface
    public void onJsCallNative(String param) {
        if (mBridgeImpl != null) {
            mBridgeImpl.onWorkerCallNative(param);
        }
    }
}

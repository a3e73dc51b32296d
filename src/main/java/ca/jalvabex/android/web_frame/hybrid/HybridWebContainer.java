/*
 * Binds the hybrid engine container to an AgentWebView hosted by a Fragment or a FragmentActivity,
 * and supplies the observer that sends native results back into the page as a JavaScript call.
 */
package ca.jalvabex.android.web_frame.hybrid;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.hybrid.core.bridge.OnNativeToHybridObserver;
import ca.jalvabex.android.hybrid.core.container.HBEngineContainer;
import ca.jalvabex.android.web_frame.HybridWebConstants;
import ca.jalvabex.android.webview.AgentWebView;

/**
 * WebView 容器：结果以 nativeToJs('<callbackId>', <json>) 回传给页面
 */
public class HybridWebContainer extends HBEngineContainer<AgentWebView> {

    public HybridWebContainer(Fragment fragment, AgentWebView engine) {
        super(fragment, engine);
    }

    public HybridWebContainer(FragmentActivity activity, AgentWebView engine) {
        super(activity, engine);
    }

    @Override
    protected OnNativeToHybridObserver<AgentWebView> getNativeToHybridObserver() {
        // WebView methods must be called on the UI thread, so the script is run through
        // runOnMainThread; a WebView that is already gone skips the call.
        return (webView, callbackId, msg) -> runOnMainThread(() -> {
            if (webView != null) {
                // The callbackId is quoted as a JS string, while msg is inserted as it is, so msg
                // must already be a JSON literal such as {"code":0}.
                webView.evaluateJavascript(HybridWebConstants.NATIVE_TO_JS_FUNCTION + "('" + callbackId + "'," + msg + ")", null);
            }
        });
    }
}

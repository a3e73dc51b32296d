/*
 * Declares a contract in two groups: factories and getters for the hybrid pieces tied to an
 * AgentWebView, and lifecycle steps that a host forwards to them.
 */
package ca.jalvabex.android.web_frame;

import android.content.Intent;

import androidx.annotation.Nullable;

import ca.jalvabex.android.hybrid.core.HybridPlatformManager;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;
import ca.jalvabex.android.web_frame.bridge.HybridCallBridgeInterface;
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestManager;
import ca.jalvabex.android.web_frame.hybrid.HybridWebContainer;
import ca.jalvabex.android.web_frame.plugins.PluginFactory;
import ca.jalvabex.android.webview.AgentWebView;

public interface Instrumentation {

    PluginFactory attachPlugins();

    WindowDelegate<?> getWindowDelegate();

    HybridWebContainer getHybridWebContainer(AgentWebView webView);

    HybridCallBridgeInterface createHybridBridgeImpl();

    HBWebRequestManager getHBWebRequestManager();

    HybridPlatformManager<AgentWebView> createHybridPlatformManager(AgentWebView webView);

    HybridPlatformManager<AgentWebView> getHybridPlatformManager();

    /**
     * Takes the web view, so a host can only call it once the view exists.
     */
    void performOnCreate(AgentWebView webView);

    void performOnDestroy(AgentWebView webView);

    /**
     * Matches the platform's onActivityResult parameters, including an intent that may be null.
     */
    void performOnActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void addJavaScriptInterfaces(AgentWebView webView);
}

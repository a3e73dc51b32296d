/*
 * Hosts the hybrid web layer in a plain Fragment. The window delegate and every HybridWebContainer
 * are bound to the fragment given at construction.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.hybrid.core.window.FragmentWindowDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;
import ca.jalvabex.android.web_frame.hybrid.HybridWebContainer;
import ca.jalvabex.android.webview.AgentWebView;

public class FragmentHybridInstrumentation extends HybridCoreInstrumentation {

    protected final Fragment fragment;

    public FragmentHybridInstrumentation(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowDelegate<?> getWindowDelegate() {
        return FragmentWindowDelegate.of(fragment);
    }

    @Override
    public HybridWebContainer getHybridWebContainer(AgentWebView webView) {
        // A new container is made for the given WebView on each call.
        return new HybridWebContainer(fragment, webView);
    }
}

/*
 * Hosts the hybrid web layer in a FragmentActivity. The window delegate and every
 * HybridWebContainer are bound to the activity given at construction.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.hybrid.core.window.ActivityWindowDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;
import ca.jalvabex.android.web_frame.hybrid.HybridWebContainer;
import ca.jalvabex.android.webview.AgentWebView;

public class ActivityHybridInstrumentation extends HybridCoreInstrumentation {

    protected final FragmentActivity activity;

    public ActivityHybridInstrumentation(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowDelegate<?> getWindowDelegate() {
        return ActivityWindowDelegate.of(activity);
    }

    @Override
    public HybridWebContainer getHybridWebContainer(AgentWebView webView) {
        // Each call makes a new container for the given WebView, and nothing is cached between
        // calls.
        return new HybridWebContainer(activity, webView);
    }
}

/*
 * Hosts the hybrid web layer in a DialogFragment. The window delegate and every HybridWebContainer
 * are bound to the dialog given at construction.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import androidx.fragment.app.DialogFragment;

import ca.jalvabex.android.hybrid.core.window.DialogFragmentWindowDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;
import ca.jalvabex.android.web_frame.hybrid.HybridWebContainer;
import ca.jalvabex.android.webview.AgentWebView;

public class DialogFragmentHybridInstrumentation extends HybridCoreInstrumentation {

    protected final DialogFragment dialogFragment;

    public DialogFragmentHybridInstrumentation(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public WindowDelegate<?> getWindowDelegate() {
        return DialogFragmentWindowDelegate.of(dialogFragment);
    }

    @Override
    public HybridWebContainer getHybridWebContainer(AgentWebView webView) {
        // The dialog is passed through HybridWebContainer's Fragment constructor, and a new
        // container is made on each call.
        return new HybridWebContainer(dialogFragment, webView);
    }
}

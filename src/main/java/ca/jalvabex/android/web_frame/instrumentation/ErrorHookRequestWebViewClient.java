/*
 * Takes the host Fragment and the instrumentation at construction. Either may be null: a null
 * instrumentation turns off interception, and a host that is not a DialogFragment ignores load
 * errors.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Serves requests through the interceptors. A main-frame load error closes a dialog host, which
 * would otherwise stay untouchable because no page finishes.
 */
public class ErrorHookRequestWebViewClient extends WebViewClient {

    protected final Fragment fragment;
    protected final HybridCoreInstrumentation instrumentation;

    public ErrorHookRequestWebViewClient(Fragment fragment, HybridCoreInstrumentation instrumentation) {
        this.fragment = fragment;
        this.instrumentation = instrumentation;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The manager is fetched from the instrumentation on every request rather than kept in a
        // field.
        WebResourceResponse response = instrumentation == null ? null : instrumentation.getHBWebRequestManager().intercept(view, request);
        // When no interceptor answers, the default WebViewClient result is returned, so the
        // WebView loads the resource itself.
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a main-frame failure closes the dialog, and a failed image or script inside a
        // loaded page does not. dismissAllowingStateLoss is used because the error can arrive
        // after the host's state has been saved.
        if (request != null && request.isForMainFrame() && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}

/*
 * Static, stateless helpers that a host calls from its own lifecycle and key callbacks to forward
 * them to an AgentWebView.
 */
package ca.jalvabex.android.webview;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Lifecycle and navigation helpers for the hosts' WebView; every method accepts null.
 */
public final class WebViewController {

    private WebViewController() {
    }

    public static void onResume(AgentWebView webView) {
        if (webView != null) webView.onResume();
    }

    public static void onPause(AgentWebView webView) {
        if (webView != null) webView.onPause();
    }

    public static void onDestroy(AgentWebView webView) {
        if (webView == null) return;
        ViewParent parent = webView.getParent();
        // The view is detached from its parent first, because a WebView should be removed from the
        // view hierarchy before destroy is called.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        // After destroy the view must not be used again.
        webView.destroy();
    }

    /**
     * @return true when the WebView went back in its history
     */
    public static boolean back(AgentWebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static boolean handleKeyEvent(AgentWebView webView, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key navigates, so the matching ACTION_UP returns false.
        // A false result leaves the back press for the host to handle, for example by closing the
        // screen.
        return keyCode == KeyEvent.KEYCODE_BACK && event != null
                && event.getAction() == KeyEvent.ACTION_DOWN && back(webView);
    }
}

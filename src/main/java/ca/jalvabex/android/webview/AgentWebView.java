package ca.jalvabex.android.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView handed out by the pool.
 */
public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }
}

/*
 * Delegate that wraps one WebView, fixed at construction; callers get it through the static of
 * factory, typed as the interface, while subclasses can use the protected constructor.
 */
package ca.jalvabex.android.hybrid.core.window;

import android.webkit.WebView;

public class WebContainerDelegate implements ContainerDelegate<WebView> {

    private final WebView webView;

    public static ContainerDelegate<WebView> of(WebView webView) {
        return new WebContainerDelegate(webView);
    }

    protected WebContainerDelegate(WebView webView) {
        this.webView = webView;
    }

    @Override
    public WebView getContainer() {
        return webView;
    }
}

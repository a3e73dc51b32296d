/*
 * A platform WebView that remembers which WebViewClient and WebChromeClient it holds. Once init
 * binds it to a SystemWebViewEngine, it installs default clients built on that engine for any slot
 * still empty, and it reports its owning CrazyWebView through that engine.
 */
package ca.jalvabex.android.webview.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.jalvabex.android.webview.CrazyWebView;
import ca.jalvabex.android.webview.config.DefaultWebChromeClient;
import ca.jalvabex.android.webview.config.DefaultWebViewClient;

public class SystemWebView extends WebView implements CrazyWebViewEngine.EngineView {
    SystemWebViewEngine engine;
    WebViewClient mWebViewClient;
    WebChromeClient mWebChromeClient;

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }


    /**
     * Call after construction. Clients set earlier are kept because the overridden setters store
     * them, so only empty slots receive the defaults.
     */
    void init(SystemWebViewEngine engine) {
        this.engine = engine;
        if (mWebViewClient == null) {
            setWebViewClient(new DefaultWebViewClient(this.engine));
        }
        if (mWebChromeClient == null) {
            setWebChromeClient(new DefaultWebChromeClient(this.engine));
        }
    }

    /**
     * Overridden so the client is recorded before being handed to WebView, which is what lets init
     * tell whether one was already set.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.mWebChromeClient = client;
        super.setWebChromeClient(client);
    }

    /**
     * Returns null until init has supplied an engine.
     */
    @Override
    public CrazyWebView getHybridWebView() {
        return engine != null ? engine.getCrazyWebView() : null;
    }
}

package ca.jalvabex.android.web_frame.pool;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.webkit.WebView;

import ca.jalvabex.android.web_frame.config.DefaultHybridWebSetting;
import ca.jalvabex.android.webview.AgentWebView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps one WebView made ahead of time, so a screen does not wait for WebView start-up. Views are
 * made on an application-based MutableContextWrapper and switched to the screen's context when
 * handed out; the pool is refilled when the main thread is idle.
 */
public final class WebViewPoolManager {

    private static final int POOL_SIZE = 1;

    private static final WebViewPoolManager INSTANCE = new WebViewPoolManager();

    private final Deque<AgentWebView> pool = new ArrayDeque<>();

    private Application application;

    private WebViewPoolManager() {
    }

    public static WebViewPoolManager getInstance() {
        return INSTANCE;
    }

    public void initIdleHandler(Application application) {
        this.application = application;
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            prepare(this.application);
            return true;
        });
    }

    public void prepare(Application application) {
        this.application = application;
        if (pool.size() < POOL_SIZE) {
            pool.push(new AgentWebView(new MutableContextWrapper(application)));
        }
    }

    public void setDebugMode(boolean debug) {
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * Hands out a pooled view bound to the given context (a new one when the pool is empty), with
     * the app's web settings applied.
     */
    public AgentWebView obtain(Context context) {
        AgentWebView webView = pool.poll();
        if (webView == null) {
            webView = new AgentWebView(new MutableContextWrapper(context));
        } else {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        DefaultHybridWebSetting.INSTANCE.setConfig(webView);
        return webView;
    }
}

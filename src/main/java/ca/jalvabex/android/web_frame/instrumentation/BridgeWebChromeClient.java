/*
 * Extends the WebView chrome client with a synchronous JavaScript-to-native channel and fullscreen
 * custom view support. A page calls prompt with a message starting with _bridge=. The rest of the
 * message runs through the platform manager synchronously, its result becomes prompt's return
 * value, and plugins are then told the call finished. Custom views are shown in a black container
 * added to the activity's decor view and removed when hidden, with the container and callback
 * fields tracking what is showing.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ca.jalvabex.android.hybrid.core.HybridPlatformManager;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.webview.AgentWebView;

/**
 * WebView 通道client
 */
public class BridgeWebChromeClient extends WebChromeClient {

    protected static final String BRIDGE_PREFIX = "_bridge=";
    protected FrameLayout fullscreenContainer;
    protected final Activity activity;

    protected WebChromeClient.CustomViewCallback customViewCallback;
    protected HybridPlatformManager<AgentWebView> mPlatformManager;

    public BridgeWebChromeClient(HybridPlatformManager<AgentWebView> manager, Activity activity) {
        this.mPlatformManager = manager;
        this.activity = activity;
    }


    /**
     * 自定义扩展的api<br/>
     * 通过prompt获取jsCallNative的同步调用.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url,
                              String message, String defaultValue, JsPromptResult result) {

        // Null results and empty messages fall back to the default prompt handling, as do messages
        // without the bridge prefix.
        if (result == null || TextUtils.isEmpty(message)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        if (message.startsWith(BRIDGE_PREFIX)) {
            FtLogger.v("FTHybridWeb",message);
            String methodParams = message.substring("_bridge=".length());
            String bridgeResult = dealBridge(methodParams);
            // confirm hands bridgeResult back to the waiting prompt call in JavaScript. The plugin
            // notification is sent afterwards with the text methodParams:bridgeResult.
            result.confirm(bridgeResult);
            mPlatformManager.notifyPluginsExecuteStep(
                    "finishSyncPlugins",
                    methodParams+":"+bridgeResult
            );
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    protected String dealBridge(String message) {
        return mPlatformManager.syncInvokeMessage(message);
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (view == null || isActivityDestroy()) {
            return;
        }

        // Only one custom view is shown at a time. A second request is declined by telling its
        // callback at once that the view is hidden.
        if (this.fullscreenContainer != null) {
            if (callback != null)
                callback.onCustomViewHidden();
            return;
        }

        this.customViewCallback = callback;

        Window window = activity.getWindow();

        if (window == null) {
            return;
        }

        setStatusBarVisibility(false, window);

        Context context = activity;
        this.fullscreenContainer = new FrameLayout(context);
        this.fullscreenContainer.setBackgroundColor(Color.BLACK);
        this.fullscreenContainer.addView(view);

        FrameLayout frameLayout = (FrameLayout) window.getDecorView();
        if (frameLayout == null)
            return;

        // Orientation is locked to portrait both when entering and when leaving the custom view.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        frameLayout.addView(this.fullscreenContainer);
    }
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (fullscreenContainer == null || isActivityDestroy()) {
            return;
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreenContainer.removeAllViews();

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        setStatusBarVisibility(true, window);

        FrameLayout frameLayout = (FrameLayout) window.getDecorView();
        if (frameLayout == null)
            return;
        frameLayout.removeView(fullscreenContainer);
        // Clearing the field lets the next onShowCustomView build a fresh container. The stored
        // callback is then notified once and dropped.
        fullscreenContainer = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    private void setStatusBarVisibility(boolean visible, Window window) {
        if (window == null) return;
        // The mask limits the change to FLAG_FULLSCREEN. Passing visible false sets the flag and
        // hides the status bar; passing visible true clears it.
        window.setFlags(visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private boolean isActivityDestroy() {
        // A null activity counts as destroyed, so show and hide do nothing without one.
        return activity == null || activity.isDestroyed();
    }

}

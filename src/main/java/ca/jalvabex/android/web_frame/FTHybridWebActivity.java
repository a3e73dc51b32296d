/*
 * Extends the common web activity with hybrid instrumentation and back-press handling. The
 * instrumentation is created right after the base class obtains the web view and before
 * afterCreateWebView. That is where the overridden client factories read its request and platform
 * managers. A back press goes to an optional interceptor, then to WebViewController, then to the
 * dispatcher's next handler. On destroy, the instrumentation is torn down before the base class
 * hands the view to WebViewController.
 */
package ca.jalvabex.android.web_frame;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.Nullable;

import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.BridgeWebChromeClient;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.LoadingHookRequestWebViewClient;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

public class FTHybridWebActivity extends FTCommonWebViewActivity {

    /**
     * Null unless createBackPressedCallback is overridden; when set, it sees each back press
     * first.
     */
    protected BackPressedHandelCallback backPressedHandelCallback;
    protected HybridCoreInstrumentation instrumentation;
    protected OnBackPressedDispatcher backPressedDispatcher;
    protected OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedCallback();
        }
    };

    /**
     * Starts the activity without an extra; only the URL key is set.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FTHybridWebActivity.class);
        intent.putExtra(HybridWebConstants.WEB_URL_KEY, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String extra) {
        Intent intent = new Intent(context, FTHybridWebActivity.class);
        intent.putExtra(HybridWebConstants.WEB_URL_KEY, url);
        intent.putExtra(HybridWebConstants.WEB_EXTRA_KEY, extra);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // super.initView has already run the full setup, so the back callback is registered only
        // after the instrumentation exists.
        super.initView();
        initBackPressed();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // This must happen here, because the base initView calls afterCreateWebView right after
        // initWebView, and the client factories below dereference instrumentation.
        instrumentation = initHybridCoreInstrumentation();
        instrumentation.performOnCreate(mWebView);
    }

    protected HybridCoreInstrumentation initHybridCoreInstrumentation() {
        return new ActivityHybridInstrumentation(this);
    }

    @Override
    protected void addJavaScriptInterfaces(AgentWebView webView) {
        super.addJavaScriptInterfaces(webView);
        instrumentation.addJavaScriptInterfaces(webView);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy because the base class passes the view to
        // WebViewController.onDestroy there.
        instrumentation.performOnDestroy(mWebView);
        super.onDestroy();
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new BridgeWebChromeClient(instrumentation.getHybridPlatformManager(), this);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // mLoadingDelegate is already set, since the base initView calls initProgressBar before
        // initWebView.
        LoadingHookRequestWebViewClient webViewClient = new LoadingHookRequestWebViewClient(
                mLoadingDelegate,
                this,
                instrumentation.getHBWebRequestManager()
        );
        return webViewClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        instrumentation.performOnActivityResult(requestCode, resultCode, data);
    }

    protected void initBackPressed() {
        if (isFinishing()) {
            return;
        }
        backPressedHandelCallback = createBackPressedCallback();
        backPressedDispatcher = getOnBackPressedDispatcher();
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        backPressedDispatcher.addCallback(this, backPressedCallback);
    }

    protected void onBackPressedCallback() {
        // A true return from the interceptor stops all further handling, including web history
        // navigation.
        if (backPressedHandelCallback != null && backPressedHandelCallback.interceptBackPressed()) {
            return;
        }
        if (WebViewController.back(mWebView)) {
            return;
        }
        // Without disabling first, onBackPressed would route the press straight back to this
        // callback. It is re-enabled afterwards, for an activity that the press does not finish.
        backPressedCallback.setEnabled(false);
        // Without disabling first, this call would route the press straight back into this
        // callback.
        backPressedDispatcher.onBackPressed();
        backPressedCallback.setEnabled(true);
    }

    protected BackPressedHandelCallback createBackPressedCallback() {
        return null;
    }
}

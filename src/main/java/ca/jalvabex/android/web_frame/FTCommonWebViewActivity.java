/*
 * Hosts a pooled AgentWebView in an activity and loads a URL taken from the launching intent.
 * onCreate runs a fixed chain: read the URL, build the views, then load. initView creates the
 * delegates before the web view so that loading can show while the view is obtained. Most steps
 * are protected hooks that return defaults for the progress delegate, error page delegate, URL
 * formatter, clients and web settings, so a subclass changes behaviour by overriding one factory
 * rather than the chain. Resume, pause and destroy are forwarded to WebViewController for the same
 * view.
 */
package ca.jalvabex.android.web_frame;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.android.web_frame.config.DefaultWebUrlConfig;
import ca.jalvabex.android.web_frame.delegate.DefaultLoadingProgressDelegate;
import ca.jalvabex.android.web_frame.delegate.DefaultWebErrorPageDelegate;
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

import jalvabex.hybrid.android.web_frame.R;

import java.util.Map;

public class FTCommonWebViewActivity extends AppCompatActivity {

    protected FrameLayout mErrorLayout;

    protected ProgressBar mProgressBar;

    protected AgentWebView mWebView;

    /**
     * Created by initProgressBar before the web view exists, shown in initWebView and dismissed
     * from CommonWebViewClient.onPageFinished.
     */
    protected LoadingDelegate mLoadingDelegate;

    protected WebErrorPageDelegate mErrorPageDelegate;

    /**
     * Set in afterCreateWebView, before startPage runs; while it is null, loadUrl passes the URL
     * through unchanged.
     */
    protected IWebUrlConfig mUrlConfig;

    protected String webUrl;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass returning zero or less skips all setup, so mWebView and the delegates stay
        // null.
        if (layoutId <= 0) {
            return;
        }
        setContentView(layoutId);
        initIntentData();
        initView();
        startPage();
    }

    protected void initIntentData() {
        webUrl = getWebUrl();
    }

    protected void startPage() {
        // TextUtils.isEmpty covers both the empty string from getWebUrl and a null extra, so
        // nothing loads without a URL.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        loadUrl(mWebView, webUrl);
    }

    protected String getWebUrl() {
        // Returns an empty string when there is no intent; getStringExtra gives null when the key
        // is absent.
        return getIntent() == null ? "" : getIntent().getStringExtra(HybridWebConstants.WEB_URL_KEY);
    }

    protected void initView() {
        mErrorLayout = findViewById(R.id.error_layout);
        mProgressBar = findViewById(R.id.progress_loading);
        // The loading delegate must exist before initWebView, which calls showLoading on it.
        initProgressBar(mProgressBar);
        initErrorPage(mErrorLayout);
        initStatusBar();
        initWebView();
        // Clients and the URL formatter are attached here, after the view sits in the layout and
        // before startPage loads anything.
        afterCreateWebView(mWebView);
    }

    protected void initStatusBar() {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true);
    }

    protected AgentWebView getWebView() {
        // Takes an instance from the shared pool instead of constructing one, then places it in
        // container_layout at full size.
        AgentWebView webView = WebViewPoolManager.getInstance().obtain(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        FrameLayout webContainer = findViewById(R.id.container_layout);
        webContainer.addView(webView);
        return webView;
    }

    protected int getLayoutId() {
        return R.layout.hybrid_web_common_activity_layout;
    }

    protected void initWebView() {
        if (mLoadingDelegate != null) {
            mLoadingDelegate.showLoading(this);
        }
        mWebView = getWebView();
    }

    protected void afterCreateWebView(AgentWebView webView) {
        IHybridWebConfig config = getWebViewConfig();
        if (config != null) {
            config.setConfig(webView);
        }
        mUrlConfig = getWebUrlConfig();
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(getWebChromeClient());
        addJavaScriptInterfaces(webView);
    }

    protected void addJavaScriptInterfaces(AgentWebView webView) {

    }

    protected WebViewClient getWebViewClient() {
        return new CommonWebViewClient();
    }

    protected WebChromeClient getWebChromeClient() {
        return new CommonWebChromeClient();
    }

    protected IHybridWebConfig getWebViewConfig() {
        return null;
    }

    protected final void initProgressBar(ProgressBar progressBar) {
        // The argument is not read; the default delegate uses mProgressBar, which initView assigns
        // just before this call.
        mLoadingDelegate = getLoadingViewDelegate();
    }

    protected final void initErrorPage(FrameLayout errorView) {
        mErrorPageDelegate = getErrorPageDelegate();
        if (mErrorPageDelegate != null) {
            mErrorPageDelegate.initErrorPage(errorView);
        }
    }

    protected LoadingDelegate getLoadingViewDelegate() {
        return new DefaultLoadingProgressDelegate(mProgressBar);
    }

    protected WebErrorPageDelegate getErrorPageDelegate() {
        return new DefaultWebErrorPageDelegate();
    }

    protected IWebUrlConfig getWebUrlConfig() {
        return new DefaultWebUrlConfig();
    }

    public class CommonWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadingDelegate != null) {
                // Runs on every finished page, including later navigations, and is skipped if no
                // delegate was created.
                mLoadingDelegate.dismissLoading(view.getContext());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    public class CommonWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    protected final void loadUrl(WebView webView, String url) {
        // With a URL config the string is passed through its format method first; without one the
        // raw URL is loaded.
        webView.loadUrl(mUrlConfig != null ? mUrlConfig.format(url) : url);
    }

    protected final void loadUrl(WebView webView, String url, Map<String, String> headers) {
        webView.loadUrl(mUrlConfig != null ? mUrlConfig.format(url) : url, headers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebViewController.onResume(mWebView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebViewController.onPause(mWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is called after super.onDestroy, so a subclass that needs the view must
        // act before calling super.
        WebViewController.onDestroy(mWebView);
    }
}

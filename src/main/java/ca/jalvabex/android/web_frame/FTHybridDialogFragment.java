/*
 * Shows a pooled AgentWebView inside a transparent, title-less dialog and loads the URL from its
 * arguments. Setup runs in onViewCreated in a set order: obtain the web view, create the
 * instrumentation, then attach the clients and script interfaces, which draw their managers from
 * that instrumentation. The dialog window ignores touches from setup onward, and the overridden
 * client clears that flag when a page finishes loading. Key presses go to WebViewController.
 * Lifecycle events and activity results are forwarded to the instrumentation and the controller.
 */
package ca.jalvabex.android.web_frame;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.android.web_frame.config.DefaultWebUrlConfig;
import ca.jalvabex.android.web_frame.instrumentation.BridgeWebChromeClient;
import ca.jalvabex.android.web_frame.instrumentation.DialogFragmentHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.ErrorHookRequestWebViewClient;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

import jalvabex.hybrid.android.web_frame.R;

public class FTHybridDialogFragment extends DialogFragment {

    protected AgentWebView mWebView;
    protected String webUrl;
    protected IWebUrlConfig mUrlConfig;
    protected HybridCoreInstrumentation instrumentation;

    /**
     * Puts the URL and extra into the arguments and shows the dialog under a fixed tag; of the
     * two, this class itself reads only the URL.
     */
    public static void showFTHybridDialogFragment(FragmentManager fm, String url, String extra) {
        final FTHybridDialogFragment dialogFragment = new FTHybridDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HybridWebConstants.WEB_URL_KEY, url);
        bundle.putString(HybridWebConstants.WEB_EXTRA_KEY, extra);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fm, "tag");
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The lambda reads mWebView when a key arrives, not when it is registered; the returned
        // boolean tells the dialog whether the key was consumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> WebViewController.handleKeyEvent(mWebView, keyCode, event));
        return inflater.inflate(R.layout.bizweb_common_dialog_fragment_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place when the dialog is built, which happens
        // before onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.transparent_Dialog);
    }

    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntentData();
        initView(view);
        startPage();
    }

    protected void initIntentData() {
        webUrl = getWebUrl();
    }

    protected void initView(View view) {
       // initInstrumentation needs mWebView, and afterCreateWebView needs the instrumentation for
       // its clients and interfaces, so these three calls cannot be reordered.
       initWebView(view);
       initInstrumentation();
       afterCreateWebView(mWebView);
       // Ignore touches until the page has finished loading
       if(getDialog() != null && getDialog().getWindow() != null) {
           getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
       }
    }

    protected void startPage() {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        loadUrl(mWebView, webUrl);
    }

    protected String getWebUrl() {
        return getArguments() == null ? "" : getArguments().getString(HybridWebConstants.WEB_URL_KEY);
    }

    protected final void loadUrl(WebView webView, String url) {
        webView.loadUrl(mUrlConfig != null ? mUrlConfig.format(url) : url);
    }

    protected void initWebView(View view) {
        mWebView = getWebView(view);
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    protected void initInstrumentation() {
        instrumentation = initHybridCoreInstrumentation();
        // The instrumentation receives the view before any client is attached to it.
        instrumentation.performOnCreate(mWebView);
    }

    protected HybridCoreInstrumentation initHybridCoreInstrumentation() {
        // Override to supply a different instrumentation; the default receives this fragment as
        // its host.
        return new DialogFragmentHybridInstrumentation(this);
    }

    protected AgentWebView getWebView(View view) {
        AgentWebView webView = WebViewPoolManager.getInstance().obtain(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Fully transparent, so the dialog's own background shows wherever the page draws nothing.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        FrameLayout webContainer = view.findViewById(R.id.container_layout);
        webContainer.addView(webView);
        return webView;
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
        instrumentation.addJavaScriptInterfaces(webView);
    }

    protected IWebUrlConfig getWebUrlConfig() {
        return new DefaultWebUrlConfig();
    }

    protected WebViewClient getWebViewClient() {
        // The anonymous subclass keeps the error-hooking client behaviour and adds the touch
        // unlock after each finished page.
        ErrorHookRequestWebViewClient webViewClient = new ErrorHookRequestWebViewClient(this, instrumentation) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getDialog() != null && getDialog().getWindow() != null) {
                    // Later page loads repeat this, and clearing a flag that is already clear
                    // changes nothing.
                    getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        };
        return webViewClient;
    }

    protected WebChromeClient getWebChromeClient() {
        // Calls getActivity, so it must run while the fragment is attached, as it does from
        // onViewCreated.
        return new BridgeWebChromeClient(instrumentation.getHybridPlatformManager(), getActivity());
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A repeated show on an instance whose dialog is already visible is ignored.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowing state loss lets show run after the host has saved its state without throwing
        // IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss variant, for the same reason as show.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        instrumentation.performOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewController.onResume(mWebView);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewController.onPause(mWebView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Instrumentation teardown runs before the controller's destroy call on the same view.
        instrumentation.performOnDestroy(mWebView);
        WebViewController.onDestroy(mWebView);
    }

    protected IHybridWebConfig getWebViewConfig() {
        return null;
    }
}

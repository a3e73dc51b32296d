/*
 * Embeds a pooled AgentWebView in a plain fragment and loads the URL from its arguments. Setup
 * follows the same order as the dialog variant: web view, then instrumentation, then clients and
 * script interfaces. After the load starts, it registers a back callback on the activity's
 * dispatcher. A back press goes first to WebViewController.back and reaches the activity's other
 * handlers only when that returns false. Activity results and lifecycle events are forwarded to
 * the instrumentation and WebViewController.
 */
package ca.jalvabex.android.web_frame;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.jalvabex.android.web_frame.config.DefaultWebUrlConfig;
import ca.jalvabex.android.web_frame.instrumentation.BridgeWebChromeClient;
import ca.jalvabex.android.web_frame.instrumentation.FragmentHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.LoadingHookRequestWebViewClient;
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;
import ca.jalvabex.android.webview.WebViewController;

import jalvabex.hybrid.android.web_frame.R;

public class FTHybridFragment extends Fragment {

    protected AgentWebView mWebView;
    protected String webUrl;
    protected IWebUrlConfig mUrlConfig;
    protected HybridCoreInstrumentation instrumentation;
    /**
     * Created enabled; onBackPressedCallback turns it off only for the moment needed to pass a
     * press on.
     */
    protected OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedCallback();
        }
    };
    /**
     * Stays null if initBackPressed returned early, and in that case the callback is never
     * registered either.
     */
    protected OnBackPressedDispatcher backPressedDispatcher;

    /**
     * Builds the arguments bundle with url and extra and adds the fragment over the activity's
     * content.
     */
    public static void showFTHybridFragment(FragmentManager fm, String url, String extra) {
        final FTHybridFragment fragment = new FTHybridFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HybridWebConstants.WEB_URL_KEY, url);
        bundle.putString(HybridWebConstants.WEB_EXTRA_KEY, extra);
        fragment.setArguments(bundle);
        // Uses commit rather than the state-loss variant, so calling this after the host has saved
        // its state throws.
        fm.beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bizweb_common_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntentData();
        initView(view);
        startPage();
        // Registered last, using the view lifecycle owner, which is available from onViewCreated
        // onward.
        initBackPressed();
    }

    protected void initIntentData() {
        webUrl = getWebUrl();
    }

    protected void initView(View view) {
        initWebView(view);
        // Order matters: the instrumentation takes mWebView, and the clients built in
        // afterCreateWebView take managers from the instrumentation.
        initInstrumentation();
        afterCreateWebView(mWebView);
    }

    protected void initBackPressed() {
        // A detached or finishing host gets no back handling from this fragment.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        backPressedDispatcher = getActivity().getOnBackPressedDispatcher();
        // Tied to the fragment's view lifecycle, so the callback is removed when the view is
        // destroyed.
        backPressedDispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    protected void startPage() {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        loadUrl(mWebView, webUrl);
    }

    protected String getWebUrl() {
        // Returns an empty string without arguments; getString gives null for a missing key, which
        // startPage also treats as having no URL.
        return getArguments() == null ? "" : getArguments().getString(HybridWebConstants.WEB_URL_KEY);
    }

    protected final void loadUrl(WebView webView, String url) {
        webView.loadUrl(mUrlConfig != null ? mUrlConfig.format(url) : url);
    }

    protected void initWebView(View view) {
        mWebView = getWebView(view);
    }

    protected void initInstrumentation() {
        instrumentation = initHybridCoreInstrumentation();
        instrumentation.performOnCreate(mWebView);
    }

    protected HybridCoreInstrumentation initHybridCoreInstrumentation() {
        return new FragmentHybridInstrumentation(this);
    }

    protected AgentWebView getWebView(View view) {
        // Uses getContext, which is the host context here because onViewCreated runs only while
        // the fragment is attached.
        AgentWebView webView = WebViewPoolManager.getInstance().obtain(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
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
        // No loading delegate is passed, unlike the activity variant, which hands over its
        // progress delegate.
        LoadingHookRequestWebViewClient webViewClient = new LoadingHookRequestWebViewClient(
                null,
                getActivity(),
                instrumentation.getHBWebRequestManager()
        );
        return webViewClient;
    }

    protected WebChromeClient getWebChromeClient() {
        return new BridgeWebChromeClient(instrumentation.getHybridPlatformManager(), getActivity());
    }

    protected void onBackPressedCallback() {
        // A true result means the controller consumed the press, so it goes no further.
        if (WebViewController.back(mWebView)) {
            return;
        }
        // Disabling before re-dispatching stops this callback from catching the same press again.
        // The press then reaches the next callback or the activity default. It is re-enabled
        // afterwards.
        backPressedCallback.setEnabled(false);
        backPressedDispatcher.onBackPressed();
        backPressedCallback.setEnabled(true);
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
        instrumentation.performOnDestroy(mWebView);
        // As in the dialog, instrumentation teardown runs before the controller's destroy call on
        // the same view.
        WebViewController.onDestroy(mWebView);
    }

    protected IHybridWebConfig getWebViewConfig() {
        return null;
    }
}

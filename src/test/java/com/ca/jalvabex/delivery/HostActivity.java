package com.ca.jalvabex.delivery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;

/** Test host: sets up the WebView the way FTHybridWebActivity does (pooled view, instrumentation, bridge). */
public class HostActivity extends AppCompatActivity {
    AgentWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ca.jalvabex.deliverer.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        webView = WebViewPoolManager.getInstance().obtain(this);
        setContentView(webView);
        HybridCoreInstrumentation instrumentation = new ActivityHybridInstrumentation(this);
        instrumentation.performOnCreate(webView);
        instrumentation.addJavaScriptInterfaces(webView);
    }
}

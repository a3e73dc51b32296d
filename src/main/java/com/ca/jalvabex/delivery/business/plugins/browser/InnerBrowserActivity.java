/*
 * Shows a web page inside the app. On creation it takes a web view from a shared pool, fills the
 * container with it and loads the "linkUrl" extra, showing the "title" extra in the header only
 * when it is non-empty. The back button finishes the screen, and onDestroy destroys the pooled
 * view and drops the reference to it.
 */
package com.ca.jalvabex.delivery.business.plugins.browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;

import com.ca.jalvabex.deliverer.R;

/**
 * 内页跳转后的view
 */
public class InnerBrowserActivity extends FragmentActivity {

    private TextView tvTitle;
    private AgentWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_browser);
        tvTitle = findViewById(R.id.tv_title);
        // The view comes from the protected create(), so a subclass may override it to supply
        // another view.
        webView = create();
        FrameLayout fl_container = findViewById(R.id.fl_container);
        fl_container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        // With no extras nothing is loaded and the title keeps the visibility the layout gives it.
        if (intent.getExtras() != null){
            if (!TextUtils.isEmpty(intent.getExtras().getString("title"))){
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(intent.getExtras().getString("title"));
            }
            // The URL is loaded even when the title is empty; a missing linkUrl passes null to
            // loadUrl.
            webView.loadUrl(intent.getExtras().getString("linkUrl"));
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerBrowserActivity.this.finish();
            }
        });
    }

    protected AgentWebView create() {
        return WebViewPoolManager.getInstance().obtain(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy stops a later call from destroying the same view a
        // second time.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}

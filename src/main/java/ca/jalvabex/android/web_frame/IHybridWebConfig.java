/*
 * Lets callers apply their own settings to a given WebView.
 */
package ca.jalvabex.android.web_frame;

import android.webkit.WebView;

/**
 * WebView 配置
 */
public interface IHybridWebConfig {
    void setConfig(WebView webView);
}

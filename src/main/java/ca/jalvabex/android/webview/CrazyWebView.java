/*
 * Declares the operations a WebView wrapper offers the app: loading with headers, history
 * navigation, pause and resume, reload and teardown. It also defines a listener through which page
 * events and request interception are reported. CrazyWebViewImpl forwards these calls to an engine
 * and relays the engine's events to the listener.
 */
package ca.jalvabex.android.webview;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.Map;

public interface CrazyWebView {

    void onPause();

    void onResume();

    void reload();

    String getUrl();

    // 加载 URL
    void loadUrlInView(String url, Map<String, String> headers);

    // 能否返回上一页
    boolean canGoBack();

    // 上一页
    boolean goBack();

    // 释放资源
    void destroy();

    void init();

    void stopLoading();

    WebView getView();

    interface OnBridgeViewStateListener {
        //開始加载
        void onPageStarted(String url);

        //加载出错
        void onReceivedError(int errorCode, String description, String failingUrl, boolean isForMainFrame);

        //加载完成
        void onPageFinishedLoading(String url);

        //拦截请求
        @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, String url);

        //进度改变
        void onProgressChanged(WebView view, int newProgress);

        //接收到标题
        void onReceivedTitle(WebView view, String title);

        /**
         * CrazyWebViewImpl.reload calls this just before the engine reloads the page.
         */
        void onReset();
    }

    void setOnBridgeViewStateListener(OnBridgeViewStateListener listener);
}

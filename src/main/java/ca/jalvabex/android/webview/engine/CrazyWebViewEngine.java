/*
 * Declares the contract for an engine that wraps a platform WebView for a CrazyWebView.
 * initWebView binds the view together with a Client; the engine then loads URLs with extra
 * headers, navigates back, reloads, stops, and follows the resume, pause and destroy lifecycle.
 * The Client receives progress, page start and finish, error, title, request-interception and
 * URL-override events.
 */
package ca.jalvabex.android.webview.engine;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import ca.jalvabex.android.webview.CrazyWebView;

import java.util.Map;

public interface CrazyWebViewEngine {

    interface EngineView {
        CrazyWebView getHybridWebView();
    }

    void initWebView(CrazyWebView hybridWebView, Client client);

    void loadUrlInView(String url, Map<String, String> headers);

    boolean canGoBack();


    boolean goBack();

    String getUrl();


    void reload();


    void stopLoading();


    void onResume();


    void onPause();


    void destroy();

    WebView getView();

    CrazyWebView getCrazyWebView();

    interface Client {
        void onProgressChanged(WebView webView, int newProgress);

        WebResourceResponse shouldInterceptRequest(WebView webView, String web);

        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageStarted(String url);

        void onPageFinishedLoading(String url);

        void onReceivedError(int errorCode, String description, String failingUrl, boolean hadOpenedAlert);

        void onReceivedTitle(WebView webView, String title);
    }
}

package ca.jalvabex.android.webview.config.setting;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Setting Interface
 *
 * @param <T> the setting for different WebView
 */
public interface CrazyWebSetting<T extends WebSettings> {

    /**
     * @param webView the WebView
     * @return WebSetting {@link CrazyWebSetting}
     */
    CrazyWebSetting toSetting(WebView webView);

    /**
     * @return WebSettings {@link T} for different WebView
     */
    T getSetting();

    /**
     * @return the user agent of your app
     */
    String userAgent();

    /**
     * @return the path of cache
     */
    String webDBCachePath();
}

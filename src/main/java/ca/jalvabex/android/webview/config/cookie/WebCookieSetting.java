package ca.jalvabex.android.webview.config.cookie;

import android.content.Context;

/**
 * A Cookie Interface
 */
public interface WebCookieSetting {

    /**
     * inject cookie to WebView
     *
     * @param context {@link Context}
     * @param url web url
     */
    void toSetting(Context context, String url);
}

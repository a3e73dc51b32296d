/*
 * Opens a link from the web page either in the app's own browser screen or in an external app that
 * handles it. The choice comes from the "target" param ("webView" or "app"), and it needs a
 * non-empty "linkUrl". Each outcome replies on the calling method: 0 when an activity was started,
 * or -1 with a message otherwise. Failures also send a Sentry event that carries the target and
 * the link.
 */
package com.ca.jalvabex.delivery.business.plugins.browser;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.widget.ParamsMapUtils;

import java.util.HashMap;
import java.util.Map;

public class SkipBrowserPlugin extends WebPlugin {
    private String TAG = "SkipBrowserPlugin";

    public static final String SKIP_TARGET_WEBVIEW = "webView";
    public static final String SKIP_TARGET_APP = "app";
    private final String targetKey = "target";
    private final String linkUrlKey = "linkUrl";

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {
    }

    @Override
    protected void execute(String method, Map<String, Object> params) {
        String target = ParamsMapUtils.getStringValue(params, targetKey);
        String linkUrl = ParamsMapUtils.getStringValue(params, linkUrlKey);
        // The in-app browser gets the link as an intent extra under the same "linkUrl" key that
        // was read from the params.
        if (SKIP_TARGET_WEBVIEW.equals(target) && !TextUtils.isEmpty(linkUrl)) {
            ComponentActivity activity = container.getActivity();
            Intent intent = new Intent(activity, InnerBrowserActivity.class);
            intent.putExtra(linkUrlKey, linkUrl);
            activity.startActivity(intent);
            sendMessage(method, 0);
        } else if (SKIP_TARGET_APP.equals(target) && !TextUtils.isEmpty(linkUrl)) {
            if (!TextUtils.isEmpty(linkUrl)) {
                Uri uri = Uri.parse(linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ComponentActivity activity = container.getActivity();
                // resolveActivity returns null when no installed app handles the URI; then nothing
                // opens, a Sentry event is sent and the page gets an error status.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    sendMessage(method, 0);
                } else {
                    //异常通知后台
                    sentryReport(target, linkUrl);
                    sendMessage(method, -1, "no app can handle link : " + linkUrl);
                }
            }
        } else {
            // This branch is also reached when the target is valid but the link is empty or null.
            // For example, target "app" with linkUrl "" gives "target not found : app".
            String errorMsg = "target not found : " + target;
            FtLogger.e(errorMsg);
            sendMessage(method, -1, errorMsg);
            sentryReport(target, linkUrl);
        }
    }

    /**
     * Both values go into the event as given, so a missing target or link is recorded as a null
     * entry under event key "key_webview_load_failed".
     */
    private void sentryReport(String target, String linkUrl) {
        HashMap<String, Object> sentryParams = new HashMap<>();
        sentryParams.put("target", target);
        sentryParams.put("linkUrl", linkUrl);
        SentryMetrics.catchEvent("WebActivity", "key_webview_load_failed", "WebviewLoad", sentryParams);
    }
}

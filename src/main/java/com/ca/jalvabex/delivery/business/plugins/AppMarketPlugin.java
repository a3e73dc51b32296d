/*
 * Opens a link from the page in whichever app handles it, by starting a view intent for the
 * "linkUrl" parameter on the UI thread. Success or failure is reported back under the fixed name
 * "CallStoreSkip" rather than the calling method name.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.Map;

/**
 *  打开应用市场
 */
public class AppMarketPlugin extends WebPlugin {
    private final String PARAM_KEY_LINK = "linkUrl";

    private final static String TAG = "AppMarketPlugin";
    /**
     * Prefix shared by the log line for an empty link and by the failure reply, which appends the
     * offending value.
     */
    private final String errorMsg = "execute, Invalid linkUrl, linkUrl: ";//NON-NLS

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    protected void execute(String method, Map<String, Object> map) {
        if (map != null) {
            String linkUrl = ParamsMapUtils.getStringValue(map, PARAM_KEY_LINK);
            if (!TextUtils.isEmpty(linkUrl)) {
                // The intent is started inside a runnable on the activity's UI thread, so the
                // reply is only sent once that runnable has run.
                getContainer().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openSystemBrowser(linkUrl);
                    }
                });
            } else {//NON-NLS
                // Reached when the key is absent or its value is empty; only a log is written and
                // the page gets no reply.
                FtLogger.e(TAG, errorMsg + linkUrl);
            }
        } else {
            FtLogger.e(TAG, "execute, params is null");//NON-NLS
        }

    }

    private void openSystemBrowser(String url) {
        try {
            Uri webPage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            getContainer().getActivity().startActivity(intent);
            // Code 0 is sent once startActivity returns; any exception, such as no activity
            // handling the URI, is caught below and reported as -1 with the URL.
            sendMessage("CallStoreSkip", 0);
        } catch (Exception e) {
            sendMessage("CallStoreSkip", -1, errorMsg + url);//NON-NLS
            FtLogger.e(TAG, e.getMessage());
        }
    }

}

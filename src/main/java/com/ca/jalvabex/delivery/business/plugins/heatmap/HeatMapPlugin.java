/*
 * Opens the heat map screen when the web page asks, passing along an optional source string, and
 * reports success or failure back to the caller.
 */
package com.ca.jalvabex.delivery.business.plugins.heatmap;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.heatmap.HeatMapActivity;

import java.util.Map;

/**
 * 打开热力图页面
 */
public class HeatMapPlugin extends WebPlugin {
    @Override
    protected void execute(String method, Map<String, Object> params) {

        try {
            // A missing source is sent as an empty string rather than null.
            HeatMapActivity.start(getContainer().getActivity(), params.get("source") == null ? "" : params.get("source").toString());
            sendMessage(method, 0);
        }catch (Exception e){
            // On failure the caller gets code -1 with the exception message, and the exception is
            // also reported to Sentry.
            sendMessage(method, -1, e.getMessage());
            SentryMetrics.catchException("WebActivity", "launchHeatMap", e);
        }

    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return "LaunchHeatMap";
    }
}

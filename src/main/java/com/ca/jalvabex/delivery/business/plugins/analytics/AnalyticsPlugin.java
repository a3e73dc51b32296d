/*
 * Routes two calls from the web page to the event tracker: "ClearUserId" clears the tracked user
 * id on the main thread, and "TrackEvent" passes the page's params and the current activity to the
 * tracking util. Every method name, known or not, gets a status 0 reply.
 */
package com.ca.jalvabex.delivery.business.plugins.analytics;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil;
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager;

import java.util.Map;

public class AnalyticsPlugin extends WebPlugin {
    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    protected void execute(String method, Map<String, Object> params) {
        if ("ClearUserId".equals(method)) {
            getContainer().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    EventTrackerManager.getInstance().cleanUserId();
                }
            });
        } else if ("TrackEvent".equals(method)) {
            AnalyticsPluginUtil.eventTrack(getContainer().getActivity(), params);
        }
        // The clear is only posted to the main thread, so this reply can go out before the id has
        // been cleared.
        sendMessage(method, 0);
    }
}

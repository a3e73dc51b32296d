/*
 * Web-callable plugin that asks NativeActivityManager to finish its tracked activities, then
 * clears the route manager's native page record, and replies 0 without reading the params.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.manager.RouteManager;

import java.util.Map;

public class DeliverDismissNavigationAndMap extends WebPlugin {
    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    protected void execute(String callbackId, Map<String, Object> params) {
        NativeActivityManager.finishAllActivity();
        RouteManager.getInstance().setNativeEmpty();
        sendMessage(callbackId, 0);
    }
}

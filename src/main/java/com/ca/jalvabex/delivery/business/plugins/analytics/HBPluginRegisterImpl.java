/*
 * Binds two action names, "TrackEvent" and "ClearUserId", to one shared AnalyticsPluginV2 in the
 * preload async map, so both actions are served by the same object and any state it keeps is
 * shared between them. The remaining register methods return empty collections.
 */
package com.ca.jalvabex.delivery.business.plugins.analytics;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HBPluginRegisterImpl implements HBPluginRegister {
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        Map plugins = new HashMap<>();
        // One instance is created per call of this method and placed under both keys, instead of
        // one per key.
        AnalyticsPluginV2 analyticsPlugin = new AnalyticsPluginV2();
        plugins.put("TrackEvent", analyticsPlugin);
        plugins.put("ClearUserId", analyticsPlugin);
        return plugins;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        Map plugins = new HashMap<>();
        return plugins;
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> plugins = new ArrayList<>();
        return plugins;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> plugins = new ArrayList<>();
        return plugins;
    }
}

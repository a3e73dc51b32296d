/*
 * Registers the heat map plugin with the hybrid framework. One HeatMapPluginV2 is mapped to
 * "LaunchHeatMap" in the preload asynchronous group, and the other three groups are empty.
 */
package com.ca.jalvabex.delivery.business.plugins.heatmap;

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
        Map<String,AbstractHBPlugin> preLoadAsyncLis = new HashMap<>();
        // A new plugin instance is created on every call, so repeated registration never shares
        // one object.
        HeatMapPluginV2 plugin = new HeatMapPluginV2();
        preLoadAsyncLis.put("LaunchHeatMap",plugin);

        return preLoadAsyncLis;
    }

    /**
     * Returns a fresh empty map; the two list methods below likewise return new empty lists.
     */
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        Map<String,AbstractHBPlugin> preLoadSyncLis = new HashMap<>();
        return preLoadSyncLis;
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> asyncLis = new ArrayList<>();
        return asyncLis;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> syncLis = new ArrayList<>();
        return syncLis;
    }
}

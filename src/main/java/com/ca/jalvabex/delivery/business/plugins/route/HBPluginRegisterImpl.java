/*
 * Registers RoutePlugin under "router" as the only preloaded asynchronous hybrid plugin. The sync
 * group and the two non-preloaded groups are returned empty.
 */
package com.ca.jalvabex.delivery.business.plugins.route;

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
        // A new RoutePlugin is built on every call, so repeated registration yields distinct
        // instances.
        preLoadAsyncLis.put("router",new RoutePlugin());
        return preLoadAsyncLis;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        Map<String,AbstractHBPlugin> preLoadSyncLis = new HashMap<>();
        return preLoadSyncLis;
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        // Each non-preloaded group gets its own fresh ArrayList rather than a shared or null list.
        List<HBPluginEntry> asyncLis = new ArrayList<>();
        return asyncLis;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> syncLis = new ArrayList<>();
        return syncLis;
    }
}

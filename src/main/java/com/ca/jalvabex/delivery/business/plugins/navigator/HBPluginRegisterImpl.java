/*
 * Supplies the four navigation plugins to the hybrid plugin framework, keyed by
 * "GetNavigatorCache", "CallNavigation", "ClearNavigatorCache" and "NavigationSettings", all in
 * the pre-load async group; the pre-load sync, async and sync groups come back empty.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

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
        // New instances are built on every call; each key must be unique, since a repeated put
        // replaces the earlier plugin.
        Map<String, AbstractHBPlugin> map = new HashMap<>();
        map.put("GetNavigatorCache", new GetNavigatorCachePluginV2());
        map.put("CallNavigation", new NavigatorPluginV2());
        map.put("ClearNavigatorCache", new ClearNavigatorCachePluginV2());
        map.put("NavigationSettings", new NavigationSettingPluginV2());
        return map;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        return new HashMap<>();
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        return new ArrayList<>();
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}

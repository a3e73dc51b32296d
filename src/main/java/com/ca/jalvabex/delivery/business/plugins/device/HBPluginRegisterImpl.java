/*
 * Registers the device plugin with the hybrid framework. A single SystemPluginV2 is placed in the
 * preload asynchronous map under "GetAppInfo" and "GetDeviceInfo", and the synchronous and
 * non-preload groups are returned empty.
 */
package com.ca.jalvabex.delivery.business.plugins.device;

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
        // Both names point to this same object, and a new one is made on every call.
        SystemPluginV2 plugin = new SystemPluginV2();
        preLoadAsyncLis.put("GetAppInfo",plugin);
        preLoadAsyncLis.put("GetDeviceInfo",plugin);
        return preLoadAsyncLis;
    }

    /**
     * Each empty collection is new on every call, so a caller that adds to it does not affect
     * later calls.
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

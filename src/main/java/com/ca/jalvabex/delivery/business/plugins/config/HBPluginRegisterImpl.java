/*
 * Registers the app's own plugins with the hybrid framework. One LoadConfigPluginV2 instance is
 * returned in the preload asynchronous group under the names "ConfigInfo" and "InitUserInfo", and
 * the other three groups are empty.
 */
package com.ca.jalvabex.delivery.business.plugins.config;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自建plugin的注册
 */
public class HBPluginRegisterImpl implements HBPluginRegister {
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        Map<String,AbstractHBPlugin> preLoadAsyncLis = new HashMap<>();

        // One instance serves both names, so any state it keeps is shared between the two entries;
        // each call to this method creates a fresh instance.
        LoadConfigPluginV2 loadConfigPluginV2 = new LoadConfigPluginV2();

        preLoadAsyncLis.put("ConfigInfo",loadConfigPluginV2);
        preLoadAsyncLis.put("InitUserInfo",loadConfigPluginV2);
        return preLoadAsyncLis;
    }

    /**
     * A new empty collection is returned on each call, here and in the two list methods below.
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

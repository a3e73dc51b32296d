/*
 * Supplies the push plugins of this package, keyed by name, through the four HBPluginRegister
 * methods. Only the pre-load async map has entries.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush;

import androidx.annotation.NonNull;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置该类仅为声明插件
 */

public class HBPluginRegisterImpl implements HBPluginRegister {

    @NonNull
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {

        // Each call builds a new map holding new "PushToken" and "PushMessage" instances. The
        // other three methods return new, empty collections.
        Map<String, AbstractHBPlugin> plugins = new HashMap<>();
        plugins.put("PushToken", new PushTokenPluginV2());
        plugins.put("PushMessage", new PushMessagePluginV2());
        return plugins;
    }

    @NonNull
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        return new HashMap<>();
    }

    @NonNull
    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        return new ArrayList<>();
    }
}

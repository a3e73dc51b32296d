/*
 * Supplies this package's plugin instances, keyed by name, through the four HBPluginRegister
 * methods. Only the pre-load async map holds entries, and the other three methods return new,
 * empty collections.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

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
        // Each call builds a new map with new plugin instances, so no instance is shared between
        // calls. The string keys are the names the two plugins are registered under.
        Map<String, AbstractHBPlugin> plugins = new HashMap<>();
        plugins.put("CheckIbeaconScanPermission", new IBeanCheckPermissionPluginV2());
        plugins.put("ScanBleIBeacon", new IBeanScanPluginV2());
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

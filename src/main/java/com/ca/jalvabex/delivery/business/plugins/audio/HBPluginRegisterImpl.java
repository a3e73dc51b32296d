/*
 * Exposes a single native action, "UpdateVolume", backed by a new UpdateAudioVolumePluginV2 in the
 * preload async map; the preload sync map and both entry lists are returned empty.
 */
package com.ca.jalvabex.delivery.business.plugins.audio;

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
        // A fresh map and plugin are built on every call, so repeated registration yields distinct
        // plugin instances.
        Map plugins = new HashMap<>();
        plugins.put("UpdateVolume", new UpdateAudioVolumePluginV2());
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

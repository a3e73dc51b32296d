/*
 * Registers two camera actions in the preload async map: "SaveFileConfirm" goes to a new
 * CameraSubmitPluginV2 and "CallPhotoAndCamera" to a new CameraPluginV2. The preload sync map and
 * both entry lists are returned empty, so this module adds nothing through them.
 */
package com.ca.jalvabex.delivery.business.plugins.camera;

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
        // Each call builds new plugin instances along with a new map.
        Map plugins = new HashMap<>();
        plugins.put("SaveFileConfirm", new CameraSubmitPluginV2());
        plugins.put("CallPhotoAndCamera", new CameraPluginV2());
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

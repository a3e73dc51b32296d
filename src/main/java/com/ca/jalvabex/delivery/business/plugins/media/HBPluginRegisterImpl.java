/*
 * Supplies the media plugins to the hybrid plugin framework: two plugin instances keyed by the
 * names "CallPromptTone" and "MediaPlayByFocus", both in the pre-load async group, while the
 * pre-load sync, async and sync groups come back empty.
 */
package com.ca.jalvabex.delivery.business.plugins.media;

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
        // A new map and new plugin instances are built on each call.
        Map<String, AbstractHBPlugin> map = new HashMap<>();
        map.put("CallPromptTone", new MediaPluginV2());
        map.put("MediaPlayByFocus", new MediaPlayFocusPluginV2());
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

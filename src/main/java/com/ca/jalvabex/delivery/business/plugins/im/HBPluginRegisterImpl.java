/*
 * Supplies the IM plugins of this package, keyed by name, through the four HBPluginRegister
 * methods. Only the pre-load async map is filled, with four entries. The sync pre-load map and
 * both entry lists are returned new and empty.
 */
package com.ca.jalvabex.delivery.business.plugins.im;

import androidx.annotation.NonNull;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HBPluginRegisterImpl implements HBPluginRegister {

    @NonNull
    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        // Each call builds a new map with new plugin instances. The string keys, such as
        // "GetImUnreadCount", are the names the plugins are registered under.
        Map<String, AbstractHBPlugin> plugins = new HashMap<>();
        plugins.put("CallChatList", new IMChatListPluginV2());
        plugins.put("CallImChatView", new IMCallChatPluginV2());
        plugins.put("NotifyImUnreadCount", new NotifyImUnreadCountPluginV2());
        plugins.put("GetImUnreadCount", new IMGetUnReadCountPluginV2());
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

/*
 * Registers the native handlers this module exposes to the hybrid web layer, keyed by the action
 * name the page sends. Only the preload async map is filled: eleven names each map to their own
 * new plugin instance, so "Logout", for example, is bound to a LogoutPluginV2. The other three
 * register methods return new empty collections, so nothing is added to the preload sync map or to
 * the async and sync entry lists.
 */
package com.ca.jalvabex.delivery.business.plugins;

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
        // The map is built raw and returned as the typed map; each key must be unique, since a
        // second put under the same name would replace the earlier plugin.
        Map plugins = new HashMap<>();
        plugins.put("MapPush", new PushMapPluginV2());
        plugins.put("LaunchOrderDetail", new OrderPluginV2());
        plugins.put("SwitchLanguage", new SwitchLanguagePluginV2());
        plugins.put("RefreshTokenFailed", new RefreshIDTokenFailPlugin());
        plugins.put("ClosePlugin", new ClosePluginsV2());
        plugins.put("EnableBackKey", new EnableBackKeyPluginV2());
        plugins.put("GetVolume", new GetVolumePluginV2());
        plugins.put("CallStoreSkip", new AppMarketPluginV2());
        plugins.put("CallTelephone", new LaunchSchemePluginV2());
        plugins.put("Logout", new LogoutPluginV2());
        plugins.put("CheckIdTokenUnavailable", new CheckIdTokenPlugin());
        return plugins;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        // Each call creates a new empty map, so nothing put into one result shows up in a later
        // one.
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

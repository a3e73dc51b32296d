/*
 * Registers the plugins this jsload module gives the hybrid container. Only the pre-load
 * asynchronous hook adds a plugin: JsResourceLoadPluginV2, under the action name
 * JsResourceLoadState. The pre-load synchronous, asynchronous and synchronous hooks each return a
 * new, empty collection.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload;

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
        Map<String, AbstractHBPlugin> actions = new HashMap<>();
        // The key is the action name; a second put under the same key would replace this plugin,
        // because a HashMap keeps one value per key.
        actions.put("JsResourceLoadState", new JsResourceLoadPluginV2());
        return actions;
    }

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins() {
        Map<String, AbstractHBPlugin> actions = new HashMap<>();
        return actions;
    }

    @Override
    public List<HBPluginEntry> attachAsyncPlugins() {
        List<HBPluginEntry> actions = new ArrayList<>();
        return actions;
    }

    @Override
    public List<HBPluginEntry> attachSyncPlugins() {
        List<HBPluginEntry> actions = new ArrayList<>();
        return actions;
    }
}

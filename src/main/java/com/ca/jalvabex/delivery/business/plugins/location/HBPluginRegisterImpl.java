/*
 * Registers the location plugins, all as pre-load asynchronous plugins keyed by action name. The
 * pre-load synchronous, asynchronous and synchronous hooks each return a new, empty collection.
 */
package com.ca.jalvabex.delivery.business.plugins.location;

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
        // Each put uses a distinct key; reusing a key would replace the earlier plugin without
        // warning.
        Map<String, AbstractHBPlugin> actions = new HashMap<>();
        //请求当前位置action
        actions.put("GetCurrentPosition", new SingleLocationPluginV2());
        //获取定位监听
        actions.put("GetLooperPosition", new LooperLocationPluginV2());
        //新版定位权限弹窗，交由客户端控制
        actions.put("CheckLocationPermission", new CheckPermissionPluginV2());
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

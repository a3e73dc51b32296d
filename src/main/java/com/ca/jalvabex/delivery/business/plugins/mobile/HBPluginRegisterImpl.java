/*
 * Supplies the phone-number plugins to the hybrid plugin framework: a BindMobilePlugin under
 * "CallChangePhoneNumber" and a VerifyMobilePlugin under "CallVerifyPhoneNumber", both in the
 * pre-load async group; the other three groups are returned empty.
 */
package com.ca.jalvabex.delivery.business.plugins.mobile;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册更换手机号插件
 */
public class HBPluginRegisterImpl implements HBPluginRegister {

    @Override
    public Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins() {
        // The map is rebuilt on each call, so every call returns fresh plugin instances.
        Map<String, AbstractHBPlugin> map = new HashMap<>();
        map.put("CallChangePhoneNumber", new BindMobilePlugin());
        map.put("CallVerifyPhoneNumber", new VerifyMobilePlugin());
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

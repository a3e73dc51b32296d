/*
 * Declares what a register contributes: pre-loaded async and sync plugins in string-keyed maps,
 * plus lists of async and sync entries.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;

import java.util.List;
import java.util.Map;

/**
 * 插件注册（ServiceLoader 加载）
 */
public interface HBPluginRegister {

    Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins();

    Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins();

    List<HBPluginEntry> attachAsyncPlugins();

    List<HBPluginEntry> attachSyncPlugins();
}

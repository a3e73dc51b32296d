/*
 * Pairs a list of method names with the AbstractHBPlugin subclass that serves them. Both are set
 * once in the constructor and only read afterwards.
 */
package ca.jalvabex.android.hybrid.core.entity;

import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;

import java.util.List;

/**
 * 懒加载插件描述
 */
public class HBPluginEntry {

    private final List<String> methods;
    private final Class<? extends AbstractHBPlugin> pluginClass;

    public HBPluginEntry(List<String> methods, Class<? extends AbstractHBPlugin> pluginClass) {
        this.methods = methods;
        this.pluginClass = pluginClass;
    }

    public List<String> getMethods() {
        return methods;
    }

    public Class<? extends AbstractHBPlugin> getPluginClass() {
        return pluginClass;
    }
}

/*
 * Shared base for the sync and async processors. It stores the plugin manager and the two
 * delegates given at construction, and looks plugins up by key through the manager. The lookups
 * pass on the IllegalAccessException and InstantiationException declared here, which the
 * subclasses catch in their general exception handler.
 */
package ca.jalvabex.android.hybrid.core.processor;

import ca.jalvabex.android.hybrid.core.HBPluginManager;
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl;
import ca.jalvabex.android.hybrid.core.plugins.HBSyncPluginImpl;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * 插件执行器基类
 */
class PluginExecProcessor {

    protected HBPluginManager manager;
    protected WindowDelegate<?> delegate;
    protected ContainerDelegate<?> containerDelegate;

    public PluginExecProcessor(HBPluginManager manager, WindowDelegate<?> delegate, ContainerDelegate<?> containerDelegate) {
        this.manager = manager;
        this.delegate = delegate;
        this.containerDelegate = containerDelegate;
    }

    public final WindowDelegate<?> getWindowDelegate() {
        return delegate;
    }

    public HBPluginManager getPluginManager() {
        return manager;
    }

    public final ContainerDelegate<?> getContainerDelegate() {
        return containerDelegate;
    }

    /**
     * 查找异步插件
     */
    public final HBAsyncPluginImpl findAsyncPluginByKey(String key) throws IllegalAccessException, InstantiationException {
        // Callers treat a null return as meaning no async plugin exists for the key.
        return manager.findAsyncPluginById(key);
    }


    /**
     * 查找同步插件
     */
    public final HBSyncPluginImpl findSyncPluginByKey(String key) throws IllegalAccessException, InstantiationException {
        // Callers treat a null return as meaning no sync plugin exists for the key.
        return manager.findSyncPluginById(key);
    }
}

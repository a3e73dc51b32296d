/*
 * Collects hybrid plugins from each HBPluginRegister found by ServiceLoader and resolves them by
 * method id. A plugin comes either from instances registered up front or from an entry's class,
 * instantiated on its first lookup. Up-front instances are bound to the window delegate and this
 * manager in initPluginManager, while lazily created ones are cached under every method id of
 * their entry. The inner dispatcher forwards the owner's lifecycle events to each instance in
 * pluginSet, so initPluginManager has to run before lookups and lifecycle events.
 */
package ca.jalvabex.android.hybrid.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;
import ca.jalvabex.android.hybrid.core.plugins.HBSyncPluginImpl;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * hybrid中对应plugin api的管理类
 */
public class HBPluginManager {

    /**
     * Maps a method id to its plugin; one instance can sit under several ids.
     */
    private HashMap<String, AbstractHBPlugin> plugins;
    /**
     * Distinct plugin instances that receive lifecycle callbacks; as a set, it holds and notifies
     * an instance once even when that instance is cached under several ids.
     */
    private Set<AbstractHBPlugin> pluginSet;
    /**
     * Lazy entries keyed by their method id list; an entry with an equal list replaces the earlier
     * one.
     */
    private HashMap<List<String>, HBPluginEntry> pluginEntryHashMap;
    private PluginLifecycleDispatcher dispatcher;

    public HBPluginManager() {
        plugins = new HashMap<>();
        pluginSet = new HashSet<>();
        pluginEntryHashMap = new HashMap<>();
        dispatcher = new PluginLifecycleDispatcher();
    }

    public HashMap<String, AbstractHBPlugin> getPlugins() {
        return plugins;
    }

    /**
     * Order matters: all registers load first, then the preloaded plugins are bound, then the
     * lifecycle observer is attached, so plugins are bound before any dispatched event reaches
     * them.
     */
    public final void initPluginManager(WindowDelegate<?> delegate) {
        ServiceLoader<HBPluginRegister> loads = ServiceLoader.load(HBPluginRegister.class);
        for (HBPluginRegister load : loads) {
            if (load != null) {
                attachPlugins(load);
            }
        }
        preloadPlugins(delegate);
        // Lifecycle replays the events an observer missed up to the owner's current state, so
        // binding here still delivers onCreate and later callbacks to preloaded plugins.
        dispatcher.bindLifecycle(delegate.getLifecycleOwner());
    }

    /**
     * Only plugins already in the map at this point are bound and added to pluginSet; plugins
     * added later through registerAsyncPlugins or registerSyncPlugins stay outside it.
     */
    private void preloadPlugins(WindowDelegate<?> delegate) {
        for (Map.Entry<String, AbstractHBPlugin> entry : plugins.entrySet()) {
            AbstractHBPlugin plugin = entry.getValue();
            if (plugin != null) {
                plugin.bindWindowDelegate(delegate);
                plugin.bindPluginManager(this);
                pluginSet.add(plugin);
            }
        }
    }

    private void attachPlugins(HBPluginRegister register) {
        // putAll overwrites existing keys, so for a method id claimed by two registers the one
        // loaded later wins, and a sync preload replaces an async one with the same id.
        plugins.putAll(register.attachPreLoadAsyncPlugins());
        plugins.putAll(register.attachPreLoadSyncPlugins());
        List<HBPluginEntry> asyncEntries = register.attachAsyncPlugins();
        List<HBPluginEntry> syncEntries = register.attachSyncPlugins();
        for (HBPluginEntry entry : asyncEntries) {
            pluginEntryHashMap.put(entry.getMethods(), entry);
        }
        for (HBPluginEntry entry : syncEntries) {
            pluginEntryHashMap.put(entry.getMethods(), entry);
        }
    }

    private void dispatchPluginOnCreate(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onCreate(owner);
        }
    }

    private void dispatchPluginOnStart(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onStart(owner);
        }
    }

    private void dispatchPluginOnPause(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onPause(owner);
        }
    }

    private void dispatchPluginOnResume(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onResume(owner);
        }
    }

    private void dispatchPluginOnStop(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onStop(owner);
        }
    }

    private void dispatchPluginOnDestroy(LifecycleOwner owner) {
        for (AbstractHBPlugin plugin : pluginSet) {
            plugin.onDestroy(owner);
        }
    }

    public final void registerAsyncPlugins(Map<String, HBAsyncPluginImpl> asyncPluginMap) {
        if (asyncPluginMap.isEmpty()) {
            return;
        }
        plugins.putAll(asyncPluginMap);
    }

    public final void registerSyncPlugins(Map<String, HBSyncPluginImpl> syncPluginMap) {
        if (syncPluginMap.isEmpty()) {
            return;
        }
        plugins.putAll(syncPluginMap);
    }

    /**
     * Linear scan that returns the first entry whose method list contains the id, or null. HashMap
     * order is unspecified, so if two entries list the same id, either one may be returned.
     */
    public HBPluginEntry findPluginEntryById(String id) {
        for (HashMap.Entry<List<String>, HBPluginEntry>
                entry : pluginEntryHashMap.entrySet()) {
            List<String> methods = entry.getKey();
            if (methods.contains(id)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Looks in the cache first. On a miss, or when the cached plugin is not async, it instantiates
     * the matching entry's class through its no-arg constructor and lets the reflection exceptions
     * propagate. For example, with an entry for methods [a, b] and an async class, a lookup of a
     * creates one instance cached under a and b, so a later lookup of b returns the same object.
     */
    public HBAsyncPluginImpl findAsyncPluginById(String id) throws IllegalAccessException, InstantiationException {
        AbstractHBPlugin plugin = plugins.get(id);
        if (plugin instanceof HBAsyncPluginImpl) {
            return (HBAsyncPluginImpl) plugin;
        }
        HBPluginEntry entry = findPluginEntryById(id);
        if (entry == null) {
            return null;
        }
        Class pluginClass = entry.getPluginClass();
        if (pluginClass == null) {
            return null;
        }
        if (HBAsyncPluginImpl.class.isAssignableFrom(pluginClass)) {
            AbstractHBPlugin r = (AbstractHBPlugin) pluginClass.newInstance();
            List<String> methods = entry.getMethods();
            for (String method : methods) {
                plugins.put(method, r);
            }
            // Added to pluginSet so it receives later lifecycle events; bindWindowDelegate and
            // bindPluginManager are not called on it here.
            pluginSet.add(r);
            return (HBAsyncPluginImpl) r;
        }
        // An entry whose class is not async yields null without creating anything.
        return null;
    }

    /**
     * Mirrors findAsyncPluginById, matching HBSyncPluginImpl types instead.
     */
    public HBSyncPluginImpl findSyncPluginById(String id) throws IllegalAccessException, InstantiationException {
        AbstractHBPlugin plugin = plugins.get(id);
        if (plugin instanceof HBSyncPluginImpl) {
            return (HBSyncPluginImpl) plugin;
        }
        HBPluginEntry entry = findPluginEntryById(id);
        if (entry == null) {
            return null;
        }
        Class pluginClass = entry.getPluginClass();
        if (pluginClass == null) {
            return null;
        }
        if (HBSyncPluginImpl.class.isAssignableFrom(pluginClass)) {
            AbstractHBPlugin r = (AbstractHBPlugin) pluginClass.newInstance();
            List<String> methods = entry.getMethods();
            for (String method : methods) {
                plugins.put(method, r);
            }
            pluginSet.add(r);
            return (HBSyncPluginImpl) r;
        }
        return null;
    }

    /**
     * Relays each owner lifecycle callback to the matching dispatch method, which walks pluginSet
     * in its unspecified set order.
     */
    private class PluginLifecycleDispatcher implements DefaultLifecycleObserver {

        public void bindLifecycle(LifecycleOwner owner) {
            // With a null owner the plugins receive no lifecycle callbacks at all.
            if (owner != null) {
                owner.getLifecycle().addObserver(this);
            }
        }

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            dispatchPluginOnCreate(owner);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            dispatchPluginOnStart(owner);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            dispatchPluginOnResume(owner);
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            dispatchPluginOnPause(owner);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            dispatchPluginOnStop(owner);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            dispatchPluginOnDestroy(owner);
        }
    }
}

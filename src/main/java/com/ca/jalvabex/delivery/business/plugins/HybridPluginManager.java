/*
 * Registers hybrid plugins and routes calls from page scripts to them. Two maps share the work:
 * mPluginClassMap links each method name to an entry naming a plugin class, and mPluginMap holds
 * one live instance per class name, so several method names can share one plugin. addPlugin must
 * be called before init, because init walks the entries present at that moment, creating or
 * reusing each instance and attaching it. Calls and lifecycle callbacks then reach only instances
 * stored in mPluginMap.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ca.jalvabex.android.hybrid.ViewCallback;
import ca.jalvabex.android.hybrid.container.HybridContainer;
import ca.jalvabex.android.hybrid.model.HybridPluginEntry;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.hybrid.plugins.HybridPluginImpl;
import ca.jalvabex.android.hybrid.plugins.OnLifecycleListener;
import ca.jalvabex.android.logger.FtLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 插件管理类
 */
public class HybridPluginManager implements OnLifecycleListener {
    private final String TAG = "HybridPluginManager";

    /**
     * Keyed by method name; several keys may name the same plugin class.
     */
    final protected HashMap<String, HybridPluginEntry> mPluginClassMap = new HashMap<>();
    /**
     * Keyed by plugin class name; only instances here receive calls and lifecycle callbacks.
     */
    final protected HashMap<String, HybridPluginImpl> mPluginMap = new HashMap<>();

    protected HybridContainer container;

    public void init(HybridContainer container) {
        this.container = container;
        startupPlugin();
    }

    /**
     * A plugin class named by several entries is initialised, attached and stored once, tracked by
     * the started set; the preloaded set likewise runs onPreInitialization at most once per class,
     * and only if at least one of its entries is marked preload. Classes that cannot be
     * instantiated are skipped.
     */
    private void startupPlugin() {
        Set<String> started = new HashSet<>();
        Set<String> preloaded = new HashSet<>();
        for (HybridPluginEntry entry : mPluginClassMap.values()) {
            if (entry == null) {
                continue;
            }
            HybridPluginImpl pluginImpl = getPlugin(entry.getPluginClass());
            if (pluginImpl == null) {
                continue;
            }
            // Instances passed in through addPlugin are already in mPluginMap but still get init
            // and onAttach here, because getPlugin returned them and the class is new to started.
            if (started.add(entry.getPluginClass())) {
                pluginImpl.init(container);
                pluginImpl.onAttach();
                mPluginMap.put(entry.getPluginClass(), pluginImpl);
            }

            if (entry.isPreload() && preloaded.add(entry.getPluginClass())) {
                pluginImpl.onPreInitialization();
            }
        }
    }

    /**
     * 执行插件方法，js调用通信
     * @param method
     * @param callbackId
     * @param params
     */
    public void execJS(String method, String callbackId, Map<String, Object> params) {
        HybridPluginImpl plugin = findPluginByMethod(method);
        if (plugin == null) {
            // Without a callback id an unknown method is dropped silently; otherwise the page gets
            // code -1.
            if (!TextUtils.isEmpty(callbackId)) {
                ViewCallback viewCallback = ViewCallback.get(container, callbackId);
                viewCallback.sendMessage(new HybridResultEntity(-1, "can't find plugin"));   //NON-NLS
            }
            return;
        }
        plugin.execute(method, callbackId, params);
    }

    /**
     * 根据方法名查找插件
     * @param method
     * @return
     */
    public HybridPluginImpl findPluginByMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        // Lookup is two-step, method name to entry and then class name to live instance, so a
        // method added after init yields null unless its class was already started.
        HybridPluginEntry pluginEntry = mPluginClassMap.get(method);
        if (pluginEntry == null || TextUtils.isEmpty(pluginEntry.getPluginClass())) {
            return null;
        }
        return mPluginMap.get(pluginEntry.getPluginClass());
    }

    /**
     * 获取插件类获取Plugin对象
     * @param pluginName
     * @return
     */
    HybridPluginImpl getPlugin(String pluginName) {
        // Reuses the live instance for the class if there is one; otherwise creates a fresh one
        // that is not stored here.
        HybridPluginImpl plugin = mPluginMap.get(pluginName);
        if (plugin == null) {
            plugin = this.instantiatePlugin(pluginName);
        }
        return plugin;
    }

    /**
     * 实例化插件类
     * @param pluginName
     * @return
     */
    private HybridPluginImpl instantiatePlugin(String pluginName) {
        HybridPluginImpl plugin = null;
        try {
            Class c = null;
            if ((pluginName != null) && !"".equals(pluginName)) {
                // The class needs an accessible no-argument constructor; a missing class, a class
                // that is not a HybridPluginImpl, or a failing constructor all yield null.
                c = Class.forName(pluginName);
            }
            if (c != null && HybridPluginImpl.class.isAssignableFrom(c)) {
                plugin = (HybridPluginImpl) c.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error adding plugin " + pluginName + ".");   //NON-NLS
        }
        return plugin;
    }

    /**
     * Returns false and stores nothing when the name, entry or its class name is empty; an
     * existing entry under the same name is replaced.
     */
    public boolean addPlugin(String name, HybridPluginEntry entry) {
        if (TextUtils.isEmpty(name) || entry == null || TextUtils.isEmpty(entry.getPluginClass())) {
            return false;
        }
        mPluginClassMap.put(name, entry);
        return true;
    }

    /**
     * Registers a ready-made instance for the entry's class so startup and lookups use it instead
     * of creating one by reflection; a null instance keeps only the entry.
     */
    public void addPlugin(String name, HybridPluginEntry entry, HybridPluginImpl implObject) {
        if (!addPlugin(name, entry)) {
            return;
        }
        if (implObject == null) {
            return;
        }
        mPluginMap.put(entry.getPluginClass(), implObject);
    }

    public void removePlugin(String name) {
        HybridPluginEntry pluginEntry = mPluginClassMap.remove(name);
        if (pluginEntry == null) {
            return;
        }
        // The instance is removed and detached by class name, so other method names pointing at
        // the same class stop resolving too, while their entries remain.
        HybridPluginImpl plugin = mPluginMap.remove(pluginEntry.getPluginClass());
        if (plugin != null) {
            plugin.onDetach();
        }
    }

    @Override
    public void onCreate() {
        // Each lifecycle callback below is fanned out to every stored instance in HashMap order,
        // which is not fixed, skipping null values.
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onCreate();
        }
    }

    @Override
    public void onStart() {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onStart();
        }
    }

    @Override
    public void onResume() {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onResume();
        }
    }

    @Override
    public void onPause() {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onPause();
        }
    }

    @Override
    public void onStop() {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            FtLogger.d(TAG, "onDestroy, plugin: " + plugin);   //NON-NLS
            plugin.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (HybridPluginImpl plugin : mPluginMap.values()) {
            if (plugin == null) {
                continue;
            }
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 关闭插件
     * @param methodMap
     */
   public void closePlugins(Map<String, String> methodMap){
       if(methodMap == null || methodMap.isEmpty()){
           return;
       }
       Set<String> keySet = methodMap.keySet();
       for (String key : keySet){
           // Keys are method names; each matching plugin gets an empty callback id stored for that
           // method before closePlugin runs, and plugins without a callback id map are skipped.
           // The map's values are never read.
           HybridPluginImpl plugin = findPluginByMethod(key);
           if(plugin != null && plugin.getMethodCallbackIdMap() != null){
               plugin.getMethodCallbackIdMap().put(key, "");
               plugin.closePlugin();
           }
       }
    }


 }

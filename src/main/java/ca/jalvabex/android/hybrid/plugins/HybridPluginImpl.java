/*
 * Base class for bridge plugins. The container is stored by init. Each execute call records the
 * callback id under the method name, caches the params as a JSON string, then hands the method and
 * the original params to the subclass's abstract execute. The lifecycle and attach hooks are empty
 * by default, so subclasses override only the ones they need.
 */
package ca.jalvabex.android.hybrid.plugins;

import android.content.Intent;
import android.os.Bundle;

import ca.jalvabex.android.hybrid.container.HybridContainer;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public abstract class HybridPluginImpl implements HybridPlugin, OnLifecycleListener, OnPluginAttachedListener {

    /**
     * js回调方法的map
     * key=method  value=callbackId
     */
    protected Map<String, String> methodCallbackIdMap = new ConcurrentHashMap<>();

    /* 插件所在的 Container */
    protected HybridContainer container;
    /**
     * Holds the JSON form of the params from the most recent execute call. It starts as "" and is
     * overwritten on every call, so it reflects only the latest request.
     */
    private String jsonParams = "";

    /**
     * Plugin 初始化
     */
    @Override
    public void init(HybridContainer container) {
        this.container = container;
    }

    /**
     * 函数执行入口
     */
    @Override
    public void execute(String method, String callbackId, Map<String, Object> params) {
        // The map belongs to this plugin. A later call with the same method name replaces the
        // earlier callbackId.
        methodCallbackIdMap.put(method, callbackId);
        // When params are null or empty, jsonParams is reset to "".
        if (null != params && !params.isEmpty()) {
            // Gson writes the map as a JSON object; for example, a map with key "url" and value
            // "x" becomes {"url":"x"}.
            setJsonParams(new Gson().toJson(params));
        } else {
            setJsonParams("");
        }
        // jsonParams is already updated at this point, so the subclass can read getJsonParams()
        // inside its own execute.
        execute(method, params);
    }

    /**
     * Subclass hook. It gets the same map the caller passed, which may be null or empty.
     */
    protected abstract void execute(String method, Map<String, Object> params);

    /**
     * Returns the field itself rather than a copy, so callers see and can change the live
     * method-to-callbackId entries.
     */
    public Map<String, String> getMethodCallbackIdMap() {
        return methodCallbackIdMap;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    /**
     * Declared final so subclasses cannot replace it. It returns null until init has run.
     */
    public final HybridContainer getContainer() {
        return container;
    }

    /**
     * 插件初始化
     */
    @Override
    public void pluginInitialize() {
    }

    /**
     * Lifecycle callbacks from here down are deliberate no-ops for subclasses to override.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    public void closePlugin() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}

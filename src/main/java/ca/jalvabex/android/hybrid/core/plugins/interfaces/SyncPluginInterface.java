/*
 * Contract for plugins that return a value directly to the caller, given the protocol, key,
 * params, callback id and an error callback.
 */
package ca.jalvabex.android.hybrid.core.plugins.interfaces;

import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;

import java.util.Map;

/**
 * 同步方法接口
 */

public interface SyncPluginInterface {
    Object execute(String protocol, String key, Map<String, Object> params, String callbackId, OnHybridInvokeErrorCallback exceptionCallback);
}

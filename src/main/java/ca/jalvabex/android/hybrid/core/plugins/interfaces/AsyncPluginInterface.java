/*
 * Contract for an asynchronous plugin method that receives the protocol, key, parameters, raw
 * extras and callback id, plus a result callback and an error callback.
 */
package ca.jalvabex.android.hybrid.core.plugins.interfaces;

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;

import java.util.Map;

/**
 * 异步方法接口
 */
public interface AsyncPluginInterface {
    void execute(String protocol, String key, Map<String, Object> params, byte[] extras, String callbackId, OnHybridInvokeCallback resultCallback, OnHybridInvokeErrorCallback exceptionCallback);
}

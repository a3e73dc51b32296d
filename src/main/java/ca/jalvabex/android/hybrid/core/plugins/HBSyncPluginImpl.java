/*
 * Base for sync plugins that can serve both sync and async callers. The sync execute checks the
 * activity and returns the value from executeInner. The async execute runs the sync path and
 * delivers its value through the result callback as a success entity.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import android.text.TextUtils;

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;
import ca.jalvabex.android.hybrid.core.exception.HBEnvException;
import ca.jalvabex.android.hybrid.core.plugins.interfaces.AsyncPluginInterface;
import ca.jalvabex.android.hybrid.core.plugins.interfaces.SyncPluginInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步插件实现，以异步方式调用时直接回调同步结果
 */
public abstract class HBSyncPluginImpl extends AbstractHBPlugin implements SyncPluginInterface, AsyncPluginInterface {

    /**
     * On a missing or finishing activity this reports an HBEnvException and returns an empty
     * string instead of calling executeInner.
     */
    @Override
    public Object execute(String protocol, String key, Map<String, Object> params, String callbackId, OnHybridInvokeErrorCallback exceptionCallback) {

        if (getActivity() == null || getActivity().isFinishing()){
            HybridCatchExceptionHandler.handleException(exceptionCallback, callbackId, HBEnvException.of(protocol, "activity is null || activity is finishing"));
            return "";
        }

        return executeInner(protocol, key,params, callbackId, exceptionCallback);
    }


    @Override
    public void execute(String protocol, String key, Map<String, Object> params, byte[] extras, String callbackId, OnHybridInvokeCallback errCallback, OnHybridInvokeErrorCallback exceptionCallback) {

        // The activity state is read before the sync call. If it was not ready, the sync call has
        // already reported the env error, and no success callback is sent.
        boolean envReady = getActivity() != null && !getActivity().isFinishing();
        Object result = this.execute(protocol, key, params, callbackId, exceptionCallback);
        if (!envReady) {
            return;
        }

        // A result is delivered only when a callback and a non-empty callback id both exist;
        // otherwise the value is dropped.
        if (errCallback != null && !TextUtils.isEmpty(callbackId)) {

            if (result instanceof String) {
                // Example: key "name" with result "abc" is sent as data {name=abc}. Any non-string
                // result, including null, is sent unchanged.
                Map<String, String> data = new HashMap<>();

                data.put(key, result.toString());

                // 字符串结果以 key 包装成 Map 后返回
                errCallback.callback(callbackId, HBResultEntity.success(data));
            } else {
                errCallback.callback(callbackId, HBResultEntity.success(result));
            }

        }
    }

    protected abstract Object executeInner(String protocol, String key, Map<String, Object> params, String callbackId, OnHybridInvokeErrorCallback exceptionCallback);


}

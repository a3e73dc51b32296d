/*
 * Base for async plugins. It checks the activity before each call, then hands off to executeInner,
 * which subclasses implement and which reports results through the given callbacks.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.exception.HBEnvException;
import ca.jalvabex.android.hybrid.core.plugins.interfaces.AsyncPluginInterface;

import java.util.Map;

/**
 * 异步插件实现
 */
public abstract class HBAsyncPluginImpl extends AbstractHBPlugin implements AsyncPluginInterface {



    /**
     * If the activity is missing or finishing, an HBEnvException goes to the exception callback
     * with the callback id and executeInner is skipped. Subclasses can therefore assume a live
     * activity on entry.
     */
    @Override
    public void execute(String protocol, String key, Map<String, Object> params, byte[] extras,  String callbackId, OnHybridInvokeCallback errCallback, OnHybridInvokeErrorCallback exceptionCallback) {

        // 页面不可用时上报环境异常
        if (getActivity() == null || getActivity().isFinishing()){
            HybridCatchExceptionHandler.handleException(exceptionCallback,callbackId, HBEnvException.of(protocol, "activity is null || activity is finishing"));
            return;
        }

        executeInner(protocol, key, params, extras,callbackId, errCallback, exceptionCallback);
    }



    protected abstract void executeInner(String protocol, String key, Map<String, Object> params, byte[] extras, String callbackId, OnHybridInvokeCallback errCallback, OnHybridInvokeErrorCallback exceptionCallback);


}

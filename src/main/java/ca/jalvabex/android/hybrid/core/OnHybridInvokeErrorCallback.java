/*
 * Receives the HybridException raised for the invocation with the given callback id.
 */
package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.exception.HybridException;

/**
 * 插件执行异常回调
 */
public interface OnHybridInvokeErrorCallback {
    void onInvokeError(String callbackId, HybridException exception);
}

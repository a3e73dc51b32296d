/*
 * Receives a plugin's result entity together with the callback id that the result answers.
 */
package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * 插件执行结果回调
 */
public interface OnHybridInvokeCallback {
    void callback(String callbackId, HBResultEntity result);
}

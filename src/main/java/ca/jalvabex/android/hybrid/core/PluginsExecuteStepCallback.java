/*
 * Receives a named plugin-execution step and its accompanying message text.
 */
package ca.jalvabex.android.hybrid.core;

/**
 * 插件执行步骤回调
 */
public interface PluginsExecuteStepCallback {
    void executeStep(String step, String msg);
}

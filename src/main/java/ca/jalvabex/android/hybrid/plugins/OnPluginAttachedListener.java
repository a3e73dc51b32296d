/*
 * Callbacks tied to a plugin's registration, its removal, the end of registration for all plugins,
 * and plugin initialization.
 */
package ca.jalvabex.android.hybrid.plugins;

public interface OnPluginAttachedListener {
    /**
     * 插件注册监听
     */
    void onAttach();

    /**
     * 插件注销监听
     */
    void onDetach();

    /**
     * 插件管理类所有插件注册完成监听
     */
    void onPreInitialization();

    /**
     * 插件初始化
     */
    void pluginInitialize();
}

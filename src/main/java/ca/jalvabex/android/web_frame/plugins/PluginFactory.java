/*
 * The contract for adding plugins to a HybridPlatformManager builder of any engine type.
 */
package ca.jalvabex.android.web_frame.plugins;

import ca.jalvabex.android.hybrid.core.HybridPlatformManager;

/**
 * 向 HybridPlatformManager.Builder 添加插件
 */
public interface PluginFactory {
    void attachPlugins(HybridPlatformManager.Builder<?> builder);
}

package ca.jalvabex.android.web_frame.plugins;

import ca.jalvabex.android.hybrid.core.HybridPlatformManager;

/**
 * The app's plugins come through the HBPluginRegister services; nothing is added here.
 */
public class PluginFactoryImpl implements PluginFactory {
    @Override
    public void attachPlugins(HybridPlatformManager.Builder<?> builder) {
    }
}

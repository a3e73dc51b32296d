/*
 * Serializable description of a plugin: an id, a class name held as a string, and a preload flag,
 * set and read through plain accessors.
 */
package ca.jalvabex.android.hybrid.model;

import java.io.Serializable;

public class HybridPluginEntry implements Serializable {
    private String pluginId;
    private String pluginClass;
    private boolean isPreload;

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }

    /**
     * Writes the isPreload field read back by isPreload().
     */
    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public boolean isPreload() {
        return isPreload;
    }
}

/*
 * Routes plugin results to a container. Each instance holds a container and an optional callback
 * id, and each send that gets through ends in container.onNativeToHybrid with the JSON from
 * toJsonObject, or with the raw string for sendMessage(String). Sends do nothing when the
 * container is null.
 */
package ca.jalvabex.android.hybrid;

import ca.jalvabex.android.hybrid.container.HybridContainer;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.hybrid.plugins.HybridPluginImpl;

/**
 * 接受插件返回的内容
 */
public class ViewCallback {
    private HybridContainer container;
    private String callbackId;

    public static ViewCallback get(HybridContainer container, String callbackId) {
        return new ViewCallback(callbackId, container);
    }

    /**
     * The callback id stays null here, so single-argument sends from this instance pass null to
     * the container.
     */
    public static ViewCallback get(HybridContainer container) {
        return new ViewCallback(container);
    }

    private ViewCallback(HybridContainer container) {
        this.container = container;
    }

    private ViewCallback(String callbackId, HybridContainer container) {
        this.callbackId = callbackId;
        this.container = container;
    }

    public void sendPluginResult(HybridResultEntity result) {
            sendPluginResult(callbackId, result);
    }

    protected void sendPluginResult(String callbackId, HybridResultEntity result) {
        if (container == null) return;
        container.onNativeToHybrid(callbackId, result.toJsonObject());
    }

    /**
     * The plugin is only checked for null and is not otherwise used.
     */
    protected void sendPluginResult(String callbackId, HybridResultEntity result,
                                    HybridPluginImpl plugin) {
        if (container == null) return;
        if (plugin == null) return;
        container.onNativeToHybrid(callbackId, result.toJsonObject());
    }

    public void sendMessage(HybridResultEntity result){
        if (result == null) return;
        this.sendPluginResult(result);
    }

    /**
     * Uses the given callbackId, not the one held by the instance.
     */
    public void sendMessage(String callbackId, HybridResultEntity result,
                            HybridPluginImpl plugin) {
        if (result == null) return;
        if (plugin == null) return;
        sendPluginResult(callbackId, result, plugin);
    }

    /**
     * The string goes out as is, with no JSON conversion.
     */
    public void sendMessage(String result) {
        if (container == null) return;
        container.onNativeToHybrid(callbackId, result);
    }

}

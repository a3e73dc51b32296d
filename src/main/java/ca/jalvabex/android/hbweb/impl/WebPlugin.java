/*
 * Base for web plugins that reply to a page call. A reply is addressed by looking up the callback
 * id stored for the method name, then status, message and data are wrapped in a HybridResultEntity
 * and sent through a fresh ViewCallback on the plugin's container. The shorter overloads fill in
 * an empty map and an empty message, so sendMessage(method, STATUS_OK) sends status 0 with empty
 * data and an empty msg.
 */
package ca.jalvabex.android.hbweb.impl;

import android.text.TextUtils;

import ca.jalvabex.android.hybrid.ViewCallback;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.hybrid.plugins.HybridPluginImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class WebPlugin extends HybridPluginImpl {
    /**
     * 向juHybrid发送消息
     *
     * @param method 方法名
     * @param status 回传状态
     */
    protected void sendMessage(String method, int status) {
        sendMessage(method, status, new HashMap());
    }

    protected void sendMessage(String method, int status, String errorMsg) {
        sendMessage(method, status, new HashMap(), errorMsg);
    }

    protected void sendMessage(String method, int status, Map result) {
        sendMessage(method, status, result, "");
    }

    protected void sendMessage(String method, int status, Map result, String errorMsg) {
        // Replies for an empty method name, or for a method with no stored callback id, are
        // dropped without error.
        if (TextUtils.isEmpty(method)) return;
        String callBackId = getMethodCallbackId(method);
        if (TextUtils.isEmpty(callBackId)) return;
        ViewCallback viewCallback = ViewCallback.get(getContainer(),
                callBackId);
        HybridResultEntity hybridResult = new HybridResultEntity(status, errorMsg);
        hybridResult.setData(result);
        viewCallback.sendMessage(hybridResult);
    }

    protected String getMethodCallbackId(String method) {
        return methodCallbackIdMap.get(method);
    }

    protected HybridPluginImpl getPlugin() {
        return this;
    }
}

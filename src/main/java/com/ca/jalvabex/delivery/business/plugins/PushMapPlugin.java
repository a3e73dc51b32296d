/*
 * Relays push payloads from the page into native code: the params of a "MapPush" call are handed
 * to EventBusUtils, and every call, whatever its method, is answered with code 0.
 */
package com.ca.jalvabex.delivery.business.plugins;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.alibaba.fastjson.JSON;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;

import java.util.Map;

/**
 *
 * @Description : 推送
 */
public class PushMapPlugin extends WebPlugin {
    private String TAG = "PushMapPlugin";   //NON-NLS

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    protected void execute(String method, Map<String, Object> map) {
        // The whole parameter map is logged as JSON before any check, including for methods other
        // than "MapPush".
        FtLogger.d(TAG, "execute: " + JSON.toJSONString(map));   //NON-NLS
        if ("MapPush".equals(method)) {
            handleMapPush(map);
        }
        sendMessage(method, 0);
    }

    /**
     * push下行通知
     * @param params
     */
    private void handleMapPush(Map<String, Object> params) {

        EventBusUtils.sendOrderMessagePushEvent(params);
    }
}

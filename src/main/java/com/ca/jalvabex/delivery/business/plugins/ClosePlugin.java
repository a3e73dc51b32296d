/*
 * Forwards the page's request to close other plugins: each parameter key is copied with its value
 * as a string, the map is handed to the container, and success is reported under the calling
 * method name.
 */
package com.ca.jalvabex.delivery.business.plugins;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 插件关闭相关
 */
public class ClosePlugin extends WebPlugin {
    public static final String TAG = ClosePlugin.class.getSimpleName();

    @Override
    protected void execute(String method, Map<String, Object> params) {
        FtLogger.i(TAG, "method : " + method);
        // With null or empty params nothing is closed and no reply is sent.
        if (params != null && !params.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                String value = ParamsMapUtils.getStringValue(params, key);
                map.put(key, value);
            }
            if (!map.isEmpty()) {
                getContainer().closePlugins(map);
            }
            sendMessage(method, 0);
        }
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }
}

/*
 * Stores whether the system back key should be intercepted in the shared ConfigManager, taken from
 * the "value" parameter of an "EnableBackKey" call; it sends no reply.
 */
package com.ca.jalvabex.delivery.business.plugins;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.util.Map;

/**
 *
 * @Description : 系统返回键处理
 */
public class EnableBackKeyPlugin extends WebPlugin {
    private final static String TAG = EnableBackKeyPlugin.class.getSimpleName();
    /**
     * 0:允许系统按键返回拦截
     */
    private static final String ENABLE_BACK_KEY = "0";

    /**
     * 1:禁止系统按键返回拦截
     */
    private static final String DISABLE_BACK_KEY = "1";
    @Override
    protected void execute(String method, Map<String, Object> params) {
        FtLogger.d(TAG, "method : " + method);
        if ("EnableBackKey".equals(method) ) {
            // A missing value leaves the stored setting unchanged.
            if (params.get("value") != null) {
                // Only a value equal to the string "0" enables it; "1", any other string, or a
                // non-string value such as the number 0 disables it.
                if(params.get("value").equals(ENABLE_BACK_KEY)){
                    ConfigManager.getInstance().setEnableBackKey(true);
                }else {
                    ConfigManager.getInstance().setEnableBackKey(false);
                }
            }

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

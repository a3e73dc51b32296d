/*
 * Web-container plugin that passes a route-planning path to the app through
 * EventBusUtils.setWebPath. Whether a loading indicator is shown is chosen by the caller through
 * the showLoading argument.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan;

import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.delivery.business.event.GetWebPathEvent;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;

import java.util.Map;

/**
 * 路线规划代替地图定位插件
 */
public class DeliverOldMapUrlPlugin extends WebPlugin {

    @Override
    protected void execute(String action, Map<String, Object> args) {
        // The action name is ignored, and an empty path sends no event.
        String path = args.get("path").toString();
        if (!TextUtils.isEmpty(path)) {
            String showLoading = args.get("showLoading").toString();
            // Boolean.parseBoolean returns true only for "true" in any letter case. Any other
            // text, such as "1" or "yes", gives false.
            EventBusUtils.setWebPath(new GetWebPathEvent(path, Boolean.parseBoolean(showLoading)));
        }
    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

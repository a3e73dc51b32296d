/*
 * Web-container plugin that passes a route-planning path to the app through
 * EventBusUtils.setWebPath, always with the loading flag set to true.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan;

import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.delivery.business.event.GetWebPathEvent;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;

import java.util.Map;

/**
 * 路线规划代替订单详情插件
 */
public class DeliverOrderDetailUrlPlugin extends WebPlugin {

    @Override
    protected void execute(String action, Map<String, Object> args) {
        // The action name is ignored, and an empty path sends no event.
        String path = args.get("path").toString();
        if (!TextUtils.isEmpty(path)) {
            EventBusUtils.setWebPath(new GetWebPathEvent(path, true));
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

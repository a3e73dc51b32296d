/*
 * Copies navigation preferences from the request params into the NavigationConfigManager instance
 * and always answers 0 with no data. Each setting is written only when the request supplies it, so
 * omitted settings keep their current values.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.google.gson.Gson;

import java.util.Map;

public class NavigationSettingPlugin extends WebPlugin {

    private String TAG = "NavigationSetting";

    @Override
    protected void execute(String method, Map<String, Object> params) {
        Log.d(TAG, "execute: " + new Gson().toJson(params));
        // Language and navigation type are applied only when the converted string is non-empty.
        String language = DataFormatUtils.objectToString(params.get("language"));
        if (!TextUtils.isEmpty(language)) {
            NavigationConfigManager.getInstance().setLanguage(language);
        }
        String navigationType = DataFormatUtils.objectToString(params.get("navigationType"));
        if (!TextUtils.isEmpty(navigationType)) {
            NavigationConfigManager.getInstance().setNavigationType(navigationType);
        }
        // Both avoid flags are skipped when the conversion returns -1, so the web side can change
        // one flag and leave the other alone.
        int avoidHighway = DataFormatUtils.objectToInt(params.get("avoidHighway"));
        if (avoidHighway != -1) {
            NavigationConfigManager.getInstance().setAvoidHighway(avoidHighway);
        }
        int avoidToll = DataFormatUtils.objectToInt(params.get("avoidToll"));
        if (avoidToll != -1) {
            NavigationConfigManager.getInstance().setAvoidToll(avoidToll);
        }

        sendMessage(method, 0, null, "");
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }
}

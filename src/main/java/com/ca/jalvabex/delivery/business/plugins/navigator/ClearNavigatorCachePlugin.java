/*
 * Resets the "sp_deliver" navigator choice to "0" and the remember-prompt flag to empty, and
 * always answers 0. CommonNavigator and GetNavigatorCachePlugin read these values as "no saved
 * choice".
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.hbweb.impl.WebPlugin;

import java.util.Map;

public class ClearNavigatorCachePlugin extends WebPlugin {

    @Override
    protected void execute(final String method, final Map<String, Object> params) {
        CacheUtils.getCache("sp_deliver")
                .put("cacheNavigatorSelect", "0");
        CacheUtils.getCache("sp_deliver")
                .put("cacheNavigatorSelectDialog", "");
        sendMessage(method, 0);
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }
}

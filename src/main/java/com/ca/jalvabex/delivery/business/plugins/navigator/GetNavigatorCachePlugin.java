/*
 * Tells the web side whether a navigator app has been saved. It reads the "sp_deliver" navigator
 * choice and answers 0 with "cacheValue" set to "1" if a choice is stored, or "0" otherwise.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import java.util.HashMap;
import java.util.Map;

public class GetNavigatorCachePlugin extends WebPlugin {

    public static final String CACHE_TRUE = "1";
    public static final String CACHE_FALSE = "0";

    @Override
    protected void execute(final String method, final Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        String navi = getNavigatorCache();
        FtLogger.d("cache", "navi : " + navi);
        // Null, "" and "0" are treated alike as no choice, matching the "0" written by
        // ClearNavigatorCachePlugin.
        if (navi == null || "".equals(navi) || CACHE_FALSE.equals(navi)) {
            map.put("cacheValue", CACHE_FALSE);
        } else {
            map.put("cacheValue", CACHE_TRUE);
        }
        sendMessage(method, 0, map);
    }

    private String getNavigatorCache() {
        // A missing key returns "0", so a first run reports no saved choice.
        return CacheUtils.getCache("sp_deliver")
                .getString("cacheNavigatorSelect", "0");
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }
}

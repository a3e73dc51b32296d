package com.ca.jalvabex.delivery.debug;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.cache.sp.ICache;

/**
 * Keeps the environment URL chosen on the debug screens (AddUrlActivity, EnvChangeActivity).
 */
public class EnvCacheManager {
    private static final String CACHE_NAME = "env";
    private static final String KEY_ENV = "env";
    private static final EnvCacheManager INSTANCE = new EnvCacheManager();

    public static EnvCacheManager getInstance() {
        return INSTANCE;
    }

    public void setEnv(String env) {
        ICache cache = CacheUtils.getCache(CACHE_NAME);
        cache.put(KEY_ENV, env);
    }

    /** The stored environment URL, or null when none was chosen. */
    public String getEnv() {
        return CacheUtils.getCache(CACHE_NAME).getString(KEY_ENV, null);
    }
}

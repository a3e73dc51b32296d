/*
 * Hands out one SpCacheImpl per name, backed by shared preferences of that name and kept in a
 * ConcurrentHashMap. Instances are created lazily with double-checked locking. initContext must
 * run before the first getCache, because each new instance is built from the stored appContext.
 */
package ca.jalvabex.android.cache.sp;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * @description: 缓存工具类
 */
public final class CacheUtils {

    private static Context appContext;
    //定义一个private的map引用
    private static final Map<String, ICache> map = new ConcurrentHashMap<>();

    private CacheUtils() {
    }

    static void initContext(Context context) {
        // Keeping the application context stops a shorter-lived context from staying reachable
        // through this static field.
        if (context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static ICache getCache(String name) {
        if (map.get(name) == null) {
            synchronized (CacheUtils.class) {
                if (map.get(name) == null) {
                    map.put(name, new SpCacheImpl(appContext, name));
                }
            }
        }
        return map.get(name);
    }


}

/*
 * A holder that cannot be instantiated; its static init passes the given context on to
 * CacheUtils.initContext.
 */
package ca.jalvabex.android.cache.sp;

import android.content.Context;

/**
 * @description: 缓存初始化入口，在 Application 中调用
 */
public final class CacheContext {

    private CacheContext() {
    }

    public static void init(Context context) {
        CacheUtils.initContext(context);
    }
}

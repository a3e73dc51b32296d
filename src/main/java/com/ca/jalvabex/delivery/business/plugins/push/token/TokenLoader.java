/*
 * Contract for fetching one platform's token asynchronously, plus a Factory that maps a platform
 * number to a loader.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

import android.content.Context;

/**
 * 获取token的LOADER
 */
public interface TokenLoader {

    void load(Context context, TokenLoaderCallback callback);

    interface Factory {
        TokenLoader create(int platform);
    }

}

/*
 * Loader that TokenLoaderFactory returns for platform 0. It keeps a single-thread executor and a
 * handler bound to the main thread's looper.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取华为Token的类
 */
class HmsTokenLoader implements TokenLoader {

    private static final String TOKEN_SCOPE = "HCM";

    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void load(Context context, TokenLoaderCallback callback) {
    }
}

/*
 * Entry point for push tokens. It picks a loader by platform number (0 for HMS, 1 for FCM) through
 * TokenLoaderFactory and starts it. It wraps the caller's callback so that each successful token
 * is also written to TokenCache. saveToken and getToken use that cache directly.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

import android.content.Context;

/**
 * Token的loader，
 */
public class TokenLoaderManager {

    private final TokenLoader.Factory mFactory = new TokenLoaderFactory();
    private final TokenCache mTokenCache;

    public TokenLoaderManager(Context context) {
        mTokenCache = new TokenCache(context);
    }

    /**
     * callback may be null. An unknown platform, for example 2, gets null from the factory; it is
     * reported through onFail with that number, and no loader runs.
     */
    public void loadToken(Context context, int platform, TokenLoaderCallback callback) {
        TokenLoader tokenLoader = mFactory.create(platform);
        if (tokenLoader == null) {
            if (callback != null) {
                callback.onFail(platform, "未找到对应的平台");
            }
            return;
        }
        tokenLoader.load(context, new TokenLoaderCallbackWrapper(callback));
    }

    public void loadHmsToken(Context context, TokenLoaderCallback callback) {
        loadToken(context, 0, callback);
    }

    public void loadFCMToken(Context context, TokenLoaderCallback callback) {
        loadToken(context, 1, callback);
    }

    public void saveToken(int platform, String token) {
        mTokenCache.updateToken(platform, token);
    }

    public String getToken(int platform) {
        return mTokenCache.getToken(platform);
    }

    public static class TokenLoaderFactory implements TokenLoader.Factory {

        // 0: 华为 HMS，1: FCM
        @Override
        public TokenLoader create(int platform) {
            // Creates a new loader on every call. Any number other than 0 or 1 gives null.
            if (platform == 0)
                return new HmsTokenLoader();
            else if (platform == 1)
                return new FCMTokenLoader();
            return null;
        }
    }

    private class TokenLoaderCallbackWrapper implements TokenLoaderCallback {

        private final TokenLoaderCallback callback;

        public TokenLoaderCallbackWrapper(TokenLoaderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoad(int platform, String token) {
            if (callback != null) {
                callback.onLoad(platform, token);
            }
            // The cache is updated only after the caller's onLoad returns, so a getToken call made
            // inside onLoad can still return the previous token.
            mTokenCache.updateToken(platform, token);
        }

        @Override
        public void onFail(int platform, String message) {
            if (callback != null) {
                callback.onFail(platform, message);
            }
        }
    }

}

/*
 * Stores one push token per platform number in two places: a private SharedPreferences file keyed
 * by the platform as a string, and an in-memory SparseArray. Reads check the memory copy first.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

public class TokenCache {

    private static final String TOKEN_FILE = "token_file";

    private final SharedPreferences sharedPreferences;

    private final SparseArray<String> mTokenCache = new SparseArray<>();

    public TokenCache(Context context) {
        sharedPreferences = context.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE);
    }

    public void updateToken(int platform, String token) {
        // apply writes to disk asynchronously. Updating the memory copy as well means getToken
        // sees the new token at once.
        sharedPreferences.edit().putString(String.valueOf(platform), token).apply();
        mTokenCache.put(platform, token);
    }

    public void removeToken(int platform) {
        sharedPreferences.edit().remove(String.valueOf(platform)).apply();
        mTokenCache.remove(platform);
    }

    /**
     * Falls back to preferences when the memory entry is missing or empty. That happens after a
     * restart, for example. It returns an empty string when neither place holds a token.
     */
    public String getToken(int platform) {
        String cacheToken = mTokenCache.get(platform);
        if (TextUtils.isEmpty(cacheToken))
            return sharedPreferences.getString(String.valueOf(platform), "");
        return cacheToken;
    }
}

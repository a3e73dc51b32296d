/*
 * Holds the current default Retrofit, built once in the constructor, and a cache of Retrofit
 * instances derived from it, one per base URL. Derived instances are forked from the default, so
 * they share its OkHttpClient, call adapter and converter and differ only in base URL. Changing
 * the default URL replaces the default but leaves cached entries as they were built.
 */
package ca.jalvabex.lib_net.core;

import android.text.TextUtils;

import ca.jalvabex.lib_net.core.client.RetrofitClientDelegate;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitClientManager {
    private Retrofit mTempClient;
    private RetrofitClientDelegate delegate;
    private RetrofitClientPool pool = new RetrofitClientPool();

    public RetrofitClientManager(String baseUrl, OkHttpClient base) {
        delegate = new RetrofitClientDelegate(baseUrl, base);
        // Built eagerly, so the Retrofit plugin mapper must be set before this manager is
        // constructed to take effect.
        mTempClient = delegate.get();
    }

    public Retrofit getRetrofitClient() {
        return mTempClient;
    }

    public void updateRetrofitClientUrl(String url) {
        // newBuilder copies the current client, factories and mapper changes, so only the base URL
        // changes.
        mTempClient = delegate.fork(mTempClient).baseUrl(url).build();
    }

    public Retrofit getRetrofitClient(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return mTempClient;
        }
        Retrofit retrofit = pool.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = delegate.fork(mTempClient);
            builder.baseUrl(baseUrl);
            retrofit = builder.build();
            pool.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 按基础 url 缓存的 Retrofit 实例，不实现容量移除策略
     */
    private static class RetrofitClientPool implements Poolable<Retrofit> {
        /**
         * ConcurrentHashMap rejects null keys; getRetrofitClient filters null and empty URLs
         * before they reach here.
         */
        private Map<String, Retrofit> mRetrofitPool = new ConcurrentHashMap<>();

        public RetrofitClientPool() {

        }

        @Override
        public Retrofit get(String url) {
            return mRetrofitPool.get(url);
        }

        @Override
        public void release(String key) {
            mRetrofitPool.remove(key);
        }


        @Override
        public void put(String key, Retrofit retrofit) {
            mRetrofitPool.put(key, retrofit);
        }

        @Override
        public Retrofit create(String key) {
            return null;
        }
    }

}

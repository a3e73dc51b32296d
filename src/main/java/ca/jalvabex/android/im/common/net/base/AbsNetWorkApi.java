/*
 * Base class that builds Retrofit service proxies for a module whose settings come from the
 * INetWorkRequiredInfo passed to init. init must run first; otherwise getService, getContext and
 * getBaseUrl throw IllegalArgumentException. Each instance lazily builds one OkHttpClient with a
 * shared disk cache, the subclass's interceptors and RetrofitUrlManager wrapping. Retrofit objects
 * are cached in a static map keyed by base URL plus service class name, so instances share them.
 * Domains registered in init form a static list that changeGlobalBaseUrl points at a new URL
 * through RetrofitUrlManager.
 */
package ca.jalvabex.android.im.common.net.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AbsNetWorkApi implements INetWorkDefaultProvider {
    public final String TAG = this.getClass().getSimpleName();
    //超时时间
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    /**
     * Both timeouts are in milliseconds, so 30 * 1000 gives 30 seconds for connect and for read.
     */
    public static final int TIMEOUT_READ = 30 * 1000;
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes is the size limit of the shared on-disk HTTP cache.
     */
    public static final long maxSize = 1024 * 1024 * 10; //缓存 10M
    private OkHttpClient okHttpClient;
    private static Cache sharedCache;
    /**
     * Static, so two instances with the same base URL and service class get the same Retrofit, and
     * with it the first instance's OkHttpClient.
     */
    static Map<String, Retrofit> retrofitHashMap = new ConcurrentHashMap<String, Retrofit>(8);
    private INetWorkRequiredInfo netWorkRequiredInfo;
    /**
     * Static list shared by all instances and filled only by init; changeGlobalBaseUrl rewrites
     * every entry.
     */
    static List<String> doMainLists = new ArrayList<>();
    private Context context;
    private String baseUrl;

    /**
     * Keeps the application context rather than the one passed in. Reads the base URL once, so
     * later changes in requiredInfo are not picked up. Adds the domain to the shared list only
     * when it is not already there and requiredInfo allows global URL changes.
     */
    public void init(Context context, INetWorkRequiredInfo requiredInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (requiredInfo == null) {
            throw new IllegalArgumentException("netWorkRequiredInfo == null");
        }

        this.context = context.getApplicationContext();
        netWorkRequiredInfo = requiredInfo;
        baseUrl = requiredInfo.getModuleBaseUrl();
        if (!doMainLists.contains(requiredInfo.getUrlDoMain())
                && requiredInfo.able2ChangByModifyGlobalUrl()) {
            // 添加支持更改url的domain
            doMainLists.add(requiredInfo.getUrlDoMain());
        }
    }


    public Context getContext() {
        assertArgument();
        return context;
    }

    /**
     * Checks all three fields set by init; the message is the same for each, so it does not say
     * which one is missing.
     */
    private void assertArgument() {
        Optional.ofNullable(netWorkRequiredInfo).orElseThrow(() -> new IllegalArgumentException("can be invoke method init first"));
        Optional.ofNullable(baseUrl).orElseThrow(() -> new IllegalArgumentException("can be invoke method init first"));
        Optional.ofNullable(context).orElseThrow(() -> new IllegalArgumentException("can be invoke method init first"));
    }

    /**
     * 获取对应的Retrofit，按baseUrl和类名缓存
     */
    private Retrofit getRetrofit(Class clazz) {
        // On a hit, returns the Retrofit built earlier for this base URL and class, skipping
        // client and converter setup.
        if (retrofitHashMap.get(baseUrl + clazz.getName()) != null) {
            return retrofitHashMap.get(baseUrl + clazz.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(getOkHttpClient());
        // In debug mode Gson is lenient and accepts slightly malformed JSON; otherwise the default
        // strict Gson is used.
        if (netWorkRequiredInfo != null && netWorkRequiredInfo.isDebug()) {
            builder.addConverterFactory(
                    GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
        } else {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        // The app error handler is passed into the call adapter factory used for every service
        // from this Retrofit.
        builder.addCallAdapterFactory(INFIRxjava2CallAdapterFactory.create(getAppErrorHandler()));
        Retrofit retrofit = builder.build();

        //缓存
        retrofitHashMap.put(baseUrl + clazz.getName(), retrofit);
        return retrofit;
    }

    /**
     * Synchronized so concurrent first calls create only one Cache, in the okhttp folder under the
     * app cache directory.
     */
    private static synchronized Cache getSharedCache(Context context) {
        if (sharedCache == null) {
            sharedCache = new Cache(new File(context.getCacheDir(), "okhttp"), maxSize);
        }
        return sharedCache;
    }


    /**
     * 自定义OkHttpClient
     */

    private OkHttpClient getOkHttpClient() {
        // Built on first use; timeouts, interceptors and the host limit are fixed at that moment
        // for this instance's lifetime.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Cache cache = getSharedCache(this.context);
            // Restricts the client to HTTP/1.1 and retries requests after connection failures.
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1)).cache(cache);
            // 添加外部提供的拦截器
            Optional.ofNullable(getInterceptorList())
                    .ifPresent(interceptors -> {
                        // Subclass interceptors are added in list order, before the logging
                        // interceptor, so logging sees requests after they have changed them; a
                        // null list adds none.
                        interceptors.stream().forEach(
                                builder::addInterceptor
                        );
                    });
            if (netWorkRequiredInfo != null && netWorkRequiredInfo.isDebug()) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                //设置 Debug Log 模式
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(httpLoggingInterceptor);
            } else {
                // Logged whenever the logging interceptor is not added, which includes the normal
                // non-debug case.
                Log.e(TAG, "netWorkRequiredInfo == null or debug mode");
            }

            // Wrapping the builder lets RetrofitUrlManager redirect requests to the domains set by
            // changeBaseUrl and changeGlobalBaseUrl.
            okHttpClient = RetrofitUrlManager.getInstance().with(builder).build();
            Optional.ofNullable(netWorkRequiredInfo)
                    .ifPresent(netWorkRequiredInfo -> {
                        // Applied after build on the client's dispatcher;
                        // CommonNetWorkRequiredInfo gives 10 requests per host.
                        okHttpClient.dispatcher().setMaxRequestsPerHost(netWorkRequiredInfo.getMaxRequestPerHost());
                    });
        }
        return okHttpClient;
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        assertArgument();
        // Each call creates a new proxy from the cached Retrofit.
        return getRetrofit(clazz).create(clazz);
    }

    @Override
    public void changeBaseUrl(String domainName, String url) {
        try {
            // Null or empty arguments are ignored, and any exception from RetrofitUrlManager is
            // only printed.
            if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(url)) {
                return;
            }
            RetrofitUrlManager.getInstance().putDomain(domainName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeGlobalBaseUrl(String url) {
        // 全局更改域名
        try {
            // A null url is ignored; otherwise every domain registered by init, from any instance,
            // is mapped to url.
            Optional.ofNullable(url)
                    .ifPresent(url1 -> {
                        doMainLists.stream().forEach(doMain -> {
                            RetrofitUrlManager.getInstance().putDomain(doMain, url1);
                        });
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public INetWorkRequiredInfo getINetWorkRequiredInfo() {
        return netWorkRequiredInfo;
    }

    /***
     * 获取domain对应的baseUrl
     *
     * @param doMain 域名标识
     * @return baseUrl
     */
    @Override
    public String getBaseUrl(String doMain) {
        assertArgument();
        // Returns null for an empty domain, the URL RetrofitUrlManager holds for it if any, or
        // else the base URL captured in init.
        if (TextUtils.isEmpty(doMain)) {
            return null;
        }
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain(doMain);
        if (httpUrl == null) {
            // 未配置时返回默认的baseUrl
            return baseUrl;
        }
        return httpUrl.toString();
    }
}

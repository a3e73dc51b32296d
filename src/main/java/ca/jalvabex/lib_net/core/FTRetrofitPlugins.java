/*
 * Process-wide hooks holding optional builder mappers, which client delegates read each time they
 * build a client. The fields are volatile, so a mapper set on one thread is visible to builds on
 * another. A mapper only affects clients built after it is set, and a null mapper means the
 * builder is used as configured.
 */
package ca.jalvabex.lib_net.core;

import androidx.arch.core.util.Function;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class FTRetrofitPlugins {


    private static volatile Function<OkHttpClient.Builder, OkHttpClient.Builder> sOkHttpClientFunction;
    private static volatile Function<Retrofit.Builder, Retrofit.Builder> sRetrofitClientFunction;
    private static volatile Function<OkHttpClient.Builder, OkHttpClient.Builder> sUploadOkHttpClientFunction;


    /**
     * Applies to the default OkHttpClient; the mapper gets a builder with the 20-second timeouts
     * already set and returns the builder to build.
     */
    public static void setRetrofitOkHttpClientBuilderMapper(Function<OkHttpClient.Builder, OkHttpClient.Builder> f) {
        sOkHttpClientFunction = f;
    }

    /**
     * Runs after the call adapter, converter and base URL are added, so it can add factories or
     * override those settings.
     */
    public static void setRetrofitClientBuilderMapper(Function<Retrofit.Builder, Retrofit.Builder> f) {
        sRetrofitClientFunction = f;
    }

    public static Function<OkHttpClient.Builder, OkHttpClient.Builder> getOkHttpClientFunction() {
        return sOkHttpClientFunction;
    }

    public static Function<Retrofit.Builder, Retrofit.Builder> getRetrofitClientFunction() {
        return sRetrofitClientFunction;
    }
    public static Function<OkHttpClient.Builder, OkHttpClient.Builder> getUploadOkHttpClientFunction() {
        return sUploadOkHttpClientFunction;
    }

    /**
     * Read only by UploadOkhttpClientDelegate, so it never affects the default client.
     */
    public static void setUploadOkHttpClientFunction(Function<OkHttpClient.Builder, OkHttpClient.Builder> sUploadOkHttpClientFunction) {
        FTRetrofitPlugins.sUploadOkHttpClientFunction = sUploadOkHttpClientFunction;
    }

}

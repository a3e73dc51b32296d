/*
 * A Java-facing singleton that implements HttpRequestInterface and forwards every call to the
 * shared FTRetrofitClientKtx instance. It keeps no state of its own, so any base URL, client or
 * context it returns is whatever that shared instance holds at the time of the call. Calls made
 * through this wrapper and through the Kotlin instance therefore act on the same clients.
 */
package ca.jalvabex.lib_net;

import android.app.Application;
import android.content.Context;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Deprecated
public final class FTRetrofitClient implements HttpRequestInterface {

    /**
     * Passes the application and default base URL to the shared instance, which the other
     * forwarding methods then rely on.
     */
    public void init(Application context, String baseUrl) {
        FTRetrofitClientKtx.Companion.getInstance().init(context, baseUrl);
    }

    private FTRetrofitClient() {
        super();
    }

    /**
     * Holder idiom: SingleTon is only initialised on the first call, and JVM class initialisation
     * makes sure exactly one instance is created even when threads race.
     */
    public static FTRetrofitClient getInstance() {
        return SingleTon.INSTANCE;
    }

    private static class SingleTon {
        private static final FTRetrofitClient INSTANCE = new FTRetrofitClient();
    }

    @Override
    public <T> Disposable doRequest(Observable<T> observable, DataResultObserver<T> observer) {
        return FTRetrofitClientKtx.Companion.getInstance().doRequest(observable, observer);
    }

    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(
            Observable<D> observable,
            DataResultObserver<D> observer) {
        return FTRetrofitClientKtx.Companion.getInstance().doRequest2(observable, observer);
    }

    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(
            Observable<D> observable, Scheduler subScribleS, Scheduler observerS, DataResultObserver<D> observer) {
        return FTRetrofitClientKtx.Companion.getInstance().doRequest2(observable, subScribleS, observerS, observer);
    }



    @Override
    public <T> T getService(Class<T> apiService) {
        return FTRetrofitClientKtx.Companion.getInstance().getService(apiService);
    }

    @Override
    public <T> T getAnyService(String baseUrl, Class<T> apiService) {
        return FTRetrofitClientKtx.Companion.getInstance().getAnyService(baseUrl, apiService);
    }

    /**
     * Changes the base URL on the shared instance, so later getService calls from Java or Kotlin
     * callers both see the new URL.
     */
    public void updateRetrofitClientWithUrl(String baseUrl){
        FTRetrofitClientKtx.Companion.getInstance().updateRetrofitClientWithUrl(baseUrl);
    }

    public Retrofit getRetrofitClient(){
        return  FTRetrofitClientKtx.Companion.getInstance().getRetrofitClient();
    }

    public OkHttpClient getOKHttpClient(){
        return  FTRetrofitClientKtx.Companion.getInstance().getOKHttpClient();
    }

    /**
     * The upload Retrofit and OkHttpClient are kept apart from the default pair, so settings for
     * one do not change the other.
     */
    public Retrofit getUploadRetrofitClient(){
        return  FTRetrofitClientKtx.Companion.getInstance().getUploadRetrofitClient();
    }

    public OkHttpClient  getUploadOKHttpClient(){
        return  FTRetrofitClientKtx.Companion.getInstance().getUploadOKHttpClient();
    }
    public Context getContext(){
        return FTRetrofitClientKtx.Companion.getInstance().getContext();
    }


}

/*
 * Declares what a network provider offers: service creation, interceptors, domain URL switching
 * and access to its settings, plus default RxJava helpers. getAppErrorHandler turns an
 * IBaseResponse with a non-zero code into a thrown ExceptionHandler.ServerException. The two
 * deprecated transformers apply it after the thread switches, then pass errors to
 * HttpErrorHandler. Both also subscribe the given Observer themselves before returning the chain.
 */
package ca.jalvabex.android.im.common.net.base;

import android.util.Log;

import ca.jalvabex.android.im.common.net.beans.IBaseResponse;
import ca.jalvabex.android.im.common.net.handler.ExceptionHandler;
import ca.jalvabex.android.im.common.net.handler.HttpErrorHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络请求的默认提供者
 **/
public interface INetWorkDefaultProvider {

    /**
     * 获取REST接口 注意避免重复创建
     *
     * @param clazz 接口类型
     * @param <T>   接口
     * @return 接口服务
     */
    <T> T getService(Class<T> clazz);

    /**
     * 获取oKhttp的拦截器
     *
     * @return 拦截器合集
     **/
    List<Interceptor> getInterceptorList();

    /**
     * @param domainName 域名
     * @param url        baseUrl
     **/
    void changeBaseUrl(String domainName, String url);

    /**
     * @param url baseUrl
     **/
    void changeGlobalBaseUrl(String url);

    /**
     * @return 网络配置信息
     **/
    INetWorkRequiredInfo getINetWorkRequiredInfo();

    /**
     * 获取BaseUrl
     *
     * @param doMain 域名标识
     * @return baseUrl
     */
    String getBaseUrl(String doMain);

    /**
     * 错误的异常处理
     **/
    default <T> Function<T, T> getAppErrorHandler() {
        // Runs for each emitted item and logs it at error level. Items that are not IBaseResponse,
        // or have code 0, pass through unchanged. Example: code 401 with a null message throws a
        // ServerException with code 401 and message 未知错误.
        return data -> {
            Log.e("INetWorkDefaultProvider", "getAppErrorHandler......." + data);
            if (data instanceof IBaseResponse && ((IBaseResponse) data).getCode() != 0) {
                ExceptionHandler.ServerException exception = new ExceptionHandler.ServerException();
                exception.code = ((IBaseResponse) data).getCode();
                exception.message = ((IBaseResponse) data).getMessage() != null
                        ? ((IBaseResponse) data).getMessage() : "未知错误";
                // Throwing inside a map function makes RxJava deliver it as onError, which
                // onErrorResumeNext then hands to HttpErrorHandler.
                throw exception;
            }
            return data;
        };
    }

    /**
     * 默认的线程调度 用于RxJava+Retrofit
     **/
    @Deprecated
    default <T> ObservableTransformer<T, T> applyMainToThread(Observer<T> nextSubscribe) {
        //这里已经完成工作线程和主线程的调度工作了

        return observable -> {
            // Subscription and disposal run on io threads while results are observed on the main
            // thread, so the error mapping runs on the main thread.
            Observable<T> responseObservable = observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler());
            // Subscribing here starts the request when the transformer is applied, not when the
            // caller subscribes to the returned Observable.
            responseObservable.subscribe(nextSubscribe);
            return responseObservable;
        };
    }

    /**
     * 同步方法 用于RxJava+Retrofit
     **/
    @Deprecated
    default <T> ObservableTransformer<T, T> applyThread2Thread(Observer<T> nextSubscribe) {
        return observable -> {
            // Same chain as applyMainToThread, except results are observed on an io thread, so
            // nextSubscribe is called off the main thread.
            Observable<T> responseObservable = observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler());
            responseObservable.subscribe(nextSubscribe);
            return responseObservable;
        };
    }
}

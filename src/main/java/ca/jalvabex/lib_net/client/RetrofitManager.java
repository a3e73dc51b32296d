/*
 * Runs network requests as RxJava streams and keeps Retrofit clients per base URL.
 * setRetrofitClient stores a default client and builds a RetrofitPool that derives new clients
 * from it, so it must come first: before that call both the pool and the default client are null.
 * Both doRequest paths first check connectivity, subscribe to the caller's observable only when
 * connected, pass the result through HandleBizErrTransformer, switch threads and forward every
 * callback to the caller's DataResultObserver.
 */
package ca.jalvabex.lib_net.client;

import android.text.TextUtils;

import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.HttpRequestInterface;
import ca.jalvabex.lib_net.NetUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.transform.HandleBizErrTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RetrofitManager implements HttpRequestInterface {
    private Retrofit retrofit;
    private RetrofitPool mPool;


    public void setRetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        // Each call replaces the pool, dropping every client built or put under the previous
        // template.
        mPool = new RetrofitPool(retrofit);
    }

    public Retrofit getRetrofitClient() {
        return retrofit;
    }

    public Retrofit getRetrofitClientByBaseUrl(String baseUrl) {
        // An empty or null base URL selects the default client rather than a pooled one.
        if (TextUtils.isEmpty(baseUrl)) {
            return retrofit;
        }
        if (mPool != null) {
            return mPool.get(baseUrl);
        } else {
            return retrofit;
        }
    }

    /**
     * Ignored before setRetrofitClient, since there is no pool yet; a later setRetrofitClient also
     * discards the stored client.
     */
    public void setRetrofitClientWithBaseUrl(String baseUrl, Retrofit retrofit) {
        if (mPool != null) {
            mPool.put(baseUrl, retrofit);
        }
    }

    public void releaseRetrofitClientWithBaseUrl(String baseUrl) {
        if (mPool != null) {
            mPool.release(baseUrl);
        }
    }

    @Override
    public <T> Disposable doRequest(final Observable<T> observable,DataResultObserver<T> observer) {
        // Emits a single connectivity flag, then completes. Because of subscribeOn below, this
        // check runs on an io thread, not the caller's.
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean isConnected = NetUtils.isConnected(FTRetrofitClient.getInstance().getContext());
            e.onNext(isConnected);
            e.onComplete();
        }).flatMap((Function<Boolean, ObservableSource<T>>) aBoolean -> {
                    // When offline, the caller's observable is never subscribed, so no request is
                    // made and the stream fails with NonNetException.of().
                    if (!aBoolean) {
                        return Observable.error(NonNetException.of());
                    }
                    return observable;
                })
                .compose(new HandleBizErrTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserverWrapper(observer));
        // RxJava delivers onSubscribe synchronously during subscribe, before work moves to the io
        // thread, so the observer has already been handed its Disposable when this is read.
        return observer.attachedDisposable();
    }

    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(final Observable<D> observable,
                                                                                         DataResultObserver<D> observer) {
        // Null schedulers fall back to io and the main thread, the same as doRequest.
        return doRequest2(observable, null, null, observer);
    }

    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(final Observable<D> observable,
                                                                                        Scheduler subscribeScheduler,Scheduler observeScheduler,
                                                                                         DataResultObserver<D> observer) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean isConnected = NetUtils.isConnected(FTRetrofitClient.getInstance().getContext());
            e.onNext(isConnected);
            e.onComplete();
        }).flatMap((Function<Boolean, ObservableSource<D>>) aBoolean -> {
                    if (!aBoolean) {
                        return Observable.error(NonNetException.of());
                    }
                    return observable;
                })
                .compose(new HandleBizErrTransformer<>())
                .subscribeOn(subscribeScheduler==null? Schedulers.io():subscribeScheduler)
                .observeOn(observeScheduler==null?AndroidSchedulers.mainThread(): observeScheduler)
                .subscribe(new RequestObserverWrapper(observer));
        return observer.attachedDisposable();
    }

    @Override
    public <T> T getService(Class<T> apiService) {
        return retrofit.create(apiService);
    }

    @Override
    public <T> T getAnyService(String baseUrl, Class<T> classz) {
        final Retrofit clientByBaseUrl = getRetrofitClientByBaseUrl(baseUrl);
        // For an empty base URL both branches resolve to the default client.
        return clientByBaseUrl == null ? getService(classz) : clientByBaseUrl.create(classz);
    }

    /**
     * Passes each of the four callbacks straight through to the wrapped DataResultObserver
     * unchanged.
     */
    private static final class RequestObserverWrapper<T> implements Observer<T> {
        private DataResultObserver<T> observer;

        public RequestObserverWrapper(DataResultObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            observer.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }



    /**
     * Caches one Retrofit per base URL. Each is built from the template's builder, so it shares
     * the template's configuration except the base URL.
     */
    public static class RetrofitPool implements Poolable<Retrofit> {
        private Retrofit mTemplate;
        private Map<String, Retrofit> mRfPool = new HashMap<>();

        public RetrofitPool(Retrofit template) {
            mTemplate = template;
        }

        @Override
        public Retrofit get(String baseUrl) {
            // A miss builds and stores a client, so a second get with the same key returns the
            // same instance. A null build is not stored, so the next get tries again.
            Retrofit retrofit = mRfPool.get(baseUrl);
            if (retrofit != null) {
                return retrofit;
            } else {
                retrofit = create(baseUrl);
                if (retrofit == null) {
                    return null;
                } else {
                    mRfPool.put(baseUrl, retrofit);
                    return retrofit;
                }
            }
        }

        @Override
        public void release(String baseUrl) {
            // After release, the next get for that URL builds a fresh client from the template.
            mRfPool.remove(baseUrl);
        }

        @Override
        public Retrofit create(String baseUrl) {
            if (mTemplate == null || TextUtils.isEmpty(baseUrl)) {
                return null;
            }
            return mTemplate.newBuilder().baseUrl(baseUrl).build();
        }

        @Override
        public void put(String baseUrl, Retrofit retrofit) {
            // Replaces any client already stored under that URL, including one built by get.
            mRfPool.put(baseUrl, retrofit);
        }
    }

}

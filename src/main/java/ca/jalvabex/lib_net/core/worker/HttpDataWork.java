/*
 * Runs an RxJava request only after a connectivity check: a one-shot Boolean from
 * NetUtils.isConnected either switches to the caller's observable or fails with NonNetException.
 * The result then passes through HandleBizErrTransformer and a thread transformer before reaching
 * a DisposableObserver, which forwards events to the caller's observer and drops them when that
 * observer is null. The two-argument run supplies HandleThreadTransformer.get(), and subclasses
 * can replace execute or createObserverWrapper.
 */
package ca.jalvabex.lib_net.core.worker;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.NetUtils;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.transform.HandleBizErrTransformer;
import ca.jalvabex.lib_net.transform.HandleThreadTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

/**
 * http 数据获取代理
 */
public class HttpDataWork implements HttpWorker {

    @Override
    public <D> Disposable run(Observable<D> observable, Observer<D> observerWrapper) {
        // Delegates to the three-argument form with the default thread transformer from
        // HandleThreadTransformer.get().
        return run(observable, observerWrapper, HandleThreadTransformer.get());
    }

    @Override
    public <D> Disposable run(Observable<D> observable, Observer<D> observerWrapper, HandleThreadTransformer<D> threadTransformer) {
        // Wrapping first means the returned Disposable can cancel the chain even when the caller
        // passed a null observer.
        DisposableObserver<D> observer = createObserverWrapper(observerWrapper);
        return execute(observable, observer, threadTransformer);
    }

    protected <D> Disposable execute(Observable<D> observable, DisposableObserver<D> observer, HandleThreadTransformer<D> threadTransformer) {
        // The connectivity check sits inside create, so it runs during subscription rather than
        // while the chain is being assembled.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext()));
                emitter.onComplete();
            }
        }).flatMap(new Function<Boolean, ObservableSource<D>>() {
            @Override
            public ObservableSource<D> apply(Boolean isConnected) {
                // A false result becomes a NonNetException error, so the caller's observable is
                // never subscribed while offline.
                return isConnected ? observable : Observable.error(NonNetException.of());
            }
        })
                .compose(new HandleBizErrTransformer<>())
                .compose(threadTransformer)
                .subscribeWith(observer);
    }

    protected <D> DisposableObserver<D> createObserverWrapper(Observer<D> observer) {
        return new RequestDataObserver<D>(observer);
    }

    private class RequestDataObserver<D> extends DisposableObserver<D> {

        private final Observer<D> observer;

        public RequestDataObserver(Observer<D> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(D d) {
            // With a null observer every event is dropped, but the chain still runs to its end.
            if (observer != null) {
                observer.onNext(d);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (observer != null) {
                observer.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (observer != null) {
                observer.onComplete();
            }
        }
    }

}

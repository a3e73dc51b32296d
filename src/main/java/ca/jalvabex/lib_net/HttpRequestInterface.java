/*
 * Contract for getting Retrofit service proxies and for subscribing Rx observables to a
 * DataResultObserver, with a Disposable returned for cancellation. getAnyService targets an
 * explicit base URL rather than the default one. The doRequest2 variants require a BaseResponse2
 * envelope, and one overload lets the caller pick the subscribe and observe schedulers.
 */
package ca.jalvabex.lib_net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public interface HttpRequestInterface {

    <T> T getService(Class<T> apiService);

    <T> T getAnyService(String baseUrl, Class<T> apiService);


    <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(
            Observable<D> observable,
            DataResultObserver<D> observer);

    <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(
            Observable<D> observable,
            Scheduler subScribleS,
            Scheduler observerS,
            DataResultObserver<D> observer);

    <T> Disposable doRequest(Observable<T> observable, DataResultObserver<T> observer);

}

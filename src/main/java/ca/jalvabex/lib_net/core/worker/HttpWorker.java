package ca.jalvabex.lib_net.core.worker;

import ca.jalvabex.lib_net.transform.HandleThreadTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Repository 数据 http 代理
 */
public interface HttpWorker {

    <D> Disposable run(Observable<D> observable, Observer<D> observerWrapper);

    <D> Disposable run(Observable<D> observable, Observer<D> observerWrapper, HandleThreadTransformer<D> threadTransformer);

}

package ca.jalvabex.lib_net.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Sits between the request and the thread switch. Business codes are not errors of the stream:
 * each answer, whatever its code, goes on to the result observer, which dispatches it.
 */
public class HandleBizErrTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream;
    }
}

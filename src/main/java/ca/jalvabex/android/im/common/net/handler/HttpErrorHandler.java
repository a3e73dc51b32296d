package ca.jalvabex.android.im.common.net.handler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns any failure of a request into a ResponseThrowable.
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(ExceptionHandler.handleException(throwable));
    }
}

/*
 * Passed to retryWhen: each upstream error is mapped either to a timer, whose tick makes retryWhen
 * resubscribe, or to an error that ends the stream.
 */
package ca.jalvabex.lib_net.upload;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: retries up to retryCount times, the n-th retry after
 * retryDelay + (n - 1) * increaseDelay ms; then the last error goes on.
 */
public class RetryHandler<T> implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int retryCount;
    private final long retryDelay;
    private final long increaseDelay;
    /**
     * Retries already granted by this instance; it only grows.
     */
    private int retries;

    public RetryHandler(int retryCount, long retryDelay, long increaseDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (retries < retryCount) {
                    // Example: retryCount 3, retryDelay 1000 and increaseDelay 500 give waits of
                    // 1000, 1500 and 2000 ms; the fourth error is passed on.
                    long delay = retryDelay + retries * increaseDelay;
                    retries++;
                    // Observable.timer runs on the computation scheduler.
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}

/*
 * Subclasses supply onSuccess and onFail and may override onFinish. onNext calls only onSuccess,
 * so onFinish runs only once the stream completes or fails. The Disposable from onSubscribe is
 * kept so its owner can cancel through attachedDisposable.
 */
package ca.jalvabex.lib_net;

import ca.jalvabex.lib_net.exception.GsonConvertException;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.v3.NetStatusCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Turns the stream's events into onSuccess / onFail, each followed by onFinish. A failure is
 * given a code from NetStatusCode: no network -4, parse error -2, HTTP error -3, other -1.
 */
public abstract class DataResultObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        NetStatusCode status;
        // The first matching type wins. A retrofit2.HttpException becomes the server code, and any
        // other throwable, such as a null-body error, becomes the unknown code.
        if (e instanceof NonNetException) {
            status = NetStatusCode.ERROR_NO_NET;
        } else if (e instanceof GsonConvertException) {
            status = NetStatusCode.ERROR_JSON;
        } else if (e instanceof HttpException) {
            status = NetStatusCode.ERROR_SERVER;
        } else {
            status = NetStatusCode.ERROR_UNKNOWN;
        }
        onFail(status.getCode(), status.getDescription(), e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * Null until onSubscribe has run.
     */
    public Disposable attachedDisposable() {
        return disposable;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(int code, String msg, Throwable t);

    protected void onFinish() {
    }
}

/*
 * An RxJava Observer base that forwards each emitted item to onSuccess and any error to onFail,
 * with subscription and completion as no-ops, plus a helper that runs work on the Android main
 * thread.
 */
package ca.jalvabex.android.im.common.net.observer;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Optional;

public abstract class BaseObserver<T> implements Observer<T> {

    /** 主线程 Handler **/
    protected final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        onFail(throwable);
    }

    @Override
    public void onComplete() {

    }

    /**
     * @return 当前是否在主线程
     */
    public boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task inline when already on the main thread; otherwise it posts the task to the
     * main-looper handler, so it runs later on that thread.
     */
    public void sendToMainTask(Runnable run) {
        if (mainThread()) {
            run.run();
        } else {
            Optional.of(handler).ifPresent(handler -> handler.post(run));
        }
    }


    public abstract void onSuccess(T value);

    public abstract void onFail(Throwable err);

}

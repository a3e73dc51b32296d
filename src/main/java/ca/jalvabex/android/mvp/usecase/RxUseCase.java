/*
 * Runs one RxJava request at a time: execute disposes any earlier request, stores the callback
 * through the superclass, then keeps the Disposable returned by executeRequest.
 */
package ca.jalvabex.android.mvp.usecase;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

/**
 * 基于RxJava的UseCase：执行请求并持有它的Disposable，生命周期销毁时取消请求
 */
public abstract class RxUseCase<R extends Request, D> extends LifecycleUseCase<R, D> {

    protected Disposable disposable;

    public RxUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void execute(R request, OnUseCaseCallback<D> callback) {
        dispose();
        super.execute(request, callback);
        disposable = executeRequest(request);
    }

    protected abstract Disposable executeRequest(R request);

    public void dispose() {
        // Skipping a null or already disposed value lets dispose run before any request, and lets
        // repeated calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        dispose();
    }
}

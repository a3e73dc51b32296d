/*
 * Tracks RxJava subscriptions made by execute and disposes them all when the lifecycle owner is
 * destroyed. Subclasses supply create, which starts the work and returns its Disposable. Once
 * destroy has run, the CompositeDisposable is disposed, so any later execute has its new
 * subscription disposed as soon as it is added.
 */
package com.jalvabex.hybrid.android.library.net.usecase;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 描述: 当每处使用各自继承管理生命周期时才能使用，但是因为当前的生命周期仅绑定了
 * rxjava,所以统一封装
 */

public abstract class RxUseCase<R, T, O extends Observer<T>> extends LifecycleCase {

    /**
     * Holds only the latest execute's subscription. A new execute replaces it, and destroy
     * disposes every subscription made by execute.
     */
    protected Disposable mDisposable;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected RxUseCase(LifecycleOwner owner) {
        super(owner);
    }

    public void execute(R request, O result) {
        // A null Disposable from create is stored in mDisposable but not tracked.
        mDisposable = executeByRxJava(request, result);
        if (mDisposable != null) {
            mDisposables.add(mDisposable);
        }
    }

    protected Disposable executeByRxJava(R request, O result) {
        return create(request, result);
    }

    protected abstract Disposable create(R request, O result);

    @Override
    protected void destroy() {
        super.destroy();
        mDisposables.dispose();
    }

}

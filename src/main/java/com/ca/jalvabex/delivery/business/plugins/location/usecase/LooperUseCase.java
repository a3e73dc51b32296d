/*
 * Repeats a callback on a fixed RxJava interval until stopLooper is called or the owning lifecycle
 * ends. execute starts the timer and stores its subscription; stopLooper and onDestroy dispose it.
 * Calling execute twice without stopLooper replaces the stored subscription and leaves the first
 * timer running.
 */
package com.ca.jalvabex.delivery.business.plugins.location.usecase;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.delivery.base.usecase.LifecycleCase;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Desc: 循环执行器
 */
public class LooperUseCase extends LifecycleCase {

    private Disposable disposable;

    public LooperUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void execute(long initialDelay, long period, TimeUnit unit, OnLooperListener listener) {
        // Interval ticks arrive on RxJava's computation scheduler by default, so onTick runs off
        // the main thread.
        disposable =  Observable.interval(initialDelay, period, unit)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (listener != null)
                            listener.onTick();
                    }
                });
    }

    public void stopLooper() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopLooper();
    }


    public interface OnLooperListener {
        void onTick();
    }
}

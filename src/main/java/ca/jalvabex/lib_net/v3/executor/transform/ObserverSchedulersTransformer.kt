/*
 * Applies the subscribe and observe schedulers passed to create, and falls back to defaults when
 * either one is null.
 */
package ca.jalvabex.lib_net.v3.executor.transform

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程调度器实现
 *
 */
internal class ObserverSchedulersTransformer<T> private constructor(private val subscribeScheduler: Scheduler?, private val observerScheduler: Scheduler?) :
    ObservableTransformer<T, T> {

    companion object {

        fun <T> create(
            subscribeScheduler: Scheduler? = null,
            observerScheduler: Scheduler? = null
        ): ObserverSchedulersTransformer<T> {
            return ObserverSchedulersTransformer(subscribeScheduler, observerScheduler)
        }
    }

    override fun apply(upstream: Observable<T?>): ObservableSource<T?> {
        // A null subscribeScheduler runs the upstream work on Schedulers.io(), and a null
        // observerScheduler delivers results on the Android main thread. Passing both nulls
        // therefore gives background requests with main-thread callbacks.
        return upstream.subscribeOn(subscribeScheduler ?: Schedulers.io())
            .observeOn(observerScheduler ?: AndroidSchedulers.mainThread())
    }

}

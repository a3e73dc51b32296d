/*
 * Runs a Retrofit request observable after a connectivity check and delivers the outcome to a
 * RequestResultObserver that wraps the caller's callback. The check result feeds flatMap, which
 * swaps in either the request or a no-network error. The stream then passes through the exception
 * transformer and the scheduler transformer, in that order, and is subscribed with or without
 * lifecycle-bound disposal.
 */
package ca.jalvabex.lib_net.v3.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.NonNetException
import ca.jalvabex.lib_net.v3.RequestResultObserver
import ca.jalvabex.lib_net.v3.executor.transform.HandleExceptionTransformer
import ca.jalvabex.lib_net.v3.executor.transform.ObserverSchedulersTransformer
import ca.jalvabex.lib_net.v3.isConnected
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * 网络请求执行类
 *
 */
internal class PublishHttpExecutor {

    /**
     * Observable.just takes an already computed value, so connectivity is read once, when exec
     * builds the chain, not at subscription time.
     */
    private fun checkNetworkConnect(): Observable<Boolean> {
        return Observable.just(isConnected(FTRetrofitClientV3.getApplicationContext()))
    }

    /**
     * 执行请求处理[requestObservable], 如果当前网络是不可用[isConnected]状态返回对应错误
     *
     * @param requestObservable observable
     * @param subscribeScheduler 可以使用由使用者自行定义线程调度器
     * @return Disposable吗， 在[lifecycleOwner] 不为null并且是[LifecycleOwner.lifecycle]状态是[Lifecycle.Event.ON_DESTROY]时会自动释放掉
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> exec(
        lifecycleOwner: LifecycleOwner?,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        requestObservable: Observable<R>,
        callback: DataResultObserver<R>?
    ): Disposable {
        val requestResultObserver: RequestResultObserver<R> = RequestResultObserver(callback)

        val observable = checkNetworkConnect()
            .flatMap {
                if (it) {
                    requestObservable
                } else {
                    // The request observable is never subscribed in this branch, and this error
                    // still passes through HandleExceptionTransformer below.
                    Observable.error(NonNetException.of())
                }
            }
            .compose(HandleExceptionTransformer.create())
            .compose(
                ObserverSchedulersTransformer.create(
                    subscribeScheduler, observerScheduler
                )
            )

        // With an owner, AutoDispose disposes the subscription at ON_DESTROY; with a null owner
        // the observable is subscribed plainly.
        lifecycleOwner?.let {
            observable.`as`(
                AutoDispose.autoDisposable<R>(
                    AndroidLifecycleScopeProvider.from(
                        it, Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe(requestResultObserver)
        } ?: observable.subscribe(requestResultObserver)

        // The observer itself is handed back as the Disposable.
        return requestResultObserver
    }

}

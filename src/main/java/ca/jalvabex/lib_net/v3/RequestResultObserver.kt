/*
 * Stands between the stream and a DataResultObserver. It hands itself to the callback as the
 * Disposable, so the callback's attachedDisposable disposes the upstream held here. A null
 * callback makes every event a no-op.
 */
package ca.jalvabex.lib_net.v3

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.exception.BusinessException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * 将请求结果转交给[callback], 自身也是请求的Disposable
 */
class RequestResultObserver<T>(private val callback: DataResultObserver<T>?) : Observer<T>, Disposable {

    private val upstream = AtomicReference<Disposable>()

    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first Disposable; a later one is disposed and the callback is
        // not told.
        if (DisposableHelper.setOnce(upstream, d)) {
            callback?.onSubscribe(this)
        }
    }

    override fun onNext(t: T & Any) {
        callback?.onNext(t)
    }

    override fun onError(e: Throwable) {
        // The executor wraps every error as a BusinessException; the callback reads the cause.
        callback?.onError(if (e is BusinessException && e.cause != null) e.cause!! else e)
    }

    override fun onComplete() {
        callback?.onComplete()
    }

    override fun dispose() {
        DisposableHelper.dispose(upstream)
    }

    /**
     * False before onSubscribe, and true once dispose has run.
     */
    override fun isDisposed(): Boolean = upstream.get() === DisposableHelper.DISPOSED
}

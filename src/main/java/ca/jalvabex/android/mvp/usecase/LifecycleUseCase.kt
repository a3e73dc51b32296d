/*
 * Use case base class tied to an optional LifecycleOwner. It registers an observer when
 * constructed, and on ON_DESTROY or a manual destroy call it runs onDestroyed and unregisters. The
 * parent class's callback is wrapped so that results arriving after the owner reaches DESTROYED
 * are dropped.
 */
package ca.jalvabex.android.mvp.usecase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 业务抽象层的基类
 * 1.可以绑定Lifecycle的useCase，生命周期销毁后不再回调
 */
abstract class LifecycleUseCase<R : Request, D>(owner: LifecycleOwner?) : BasicUseCase<R, D>() {

    private val lifecycleOwner: LifecycleOwner? = owner

    private val lifecycleObserverImpl = LifecycleObserverImpl()

    init {
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserverImpl)
    }

    override fun getUseCaseCallback(): OnUseCaseCallback<D>? {
        val useCaseCallback = super.getUseCaseCallback()
        // A new wrapper is created on each call. A null inner callback is allowed and simply makes
        // forwarding a no-op.
        return UseCallbackDelegate(useCaseCallback)
    }

    open fun onDestroyed() {}

    fun destroy() {
        onDestroyed()
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserverImpl)
    }

    private inner class UseCallbackDelegate(private val callback: OnUseCaseCallback<D>?) :
        OnUseCaseCallback<D> {
        override fun success(result: D) {
            // With no owner the state is null, so this check never blocks and results always pass
            // through.
            val state = lifecycleOwner?.lifecycle?.currentState
            if (state == Lifecycle.State.DESTROYED) {
                return
            }
            callback?.success(result)
        }

        override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
            val state = lifecycleOwner?.lifecycle?.currentState
            if (state == Lifecycle.State.DESTROYED) {
                return
            }
            callback?.onFailed(code, msg, throwable)
        }

        override fun onComplete() {
            super.onComplete()
            val state = lifecycleOwner?.lifecycle?.currentState
            if (state == Lifecycle.State.DESTROYED) {
                return
            }
            callback?.onComplete()
        }
    }

    private inner class LifecycleObserverImpl : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Only ON_DESTROY triggers cleanup; all other events are ignored.
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy()
            }
        }
    }
}

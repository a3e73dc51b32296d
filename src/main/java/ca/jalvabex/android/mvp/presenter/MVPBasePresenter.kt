/*
 * Base presenter that holds the attached view and collects subscriptions, releasing both in
 * detachView. A lifecycle owner may be supplied; if none is, an EmptyLifecycleOwner is made on
 * first request.
 */
package ca.jalvabex.android.mvp.presenter

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter 基类
 * 1.实现了attachView和detachView
 * 2.实现了对View的引用
 * 3.实现了子类Disposable的管理
 */
abstract class MVPBasePresenter<V : IView> : IPresenter<V> {

    private var mLifecycleOwner: LifecycleOwner? = null

    private var mView: V? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: V) {
        this.mView = view
    }

    override fun detachView() {
        this.mView = null
        // clear disposes the current subscriptions but keeps the container usable if a view is
        // attached again.
        disposables.clear()
    }

    protected fun addSubscription(disposable: Disposable?) {
        // Null disposables are ignored.
        disposable?.apply {
            disposables.add(disposable)
        }
    }

    protected fun getView(): V? {
        return mView
    }

    protected fun checkViewAttached(): Boolean {
        return mView != null
    }

    override fun getLifecycleOwnerCompat(): LifecycleOwner {
        // Created lazily and then kept, so repeated calls return the same owner until
        // setLifecycleOwnerCompat replaces it.
        if (mLifecycleOwner == null) {
            mLifecycleOwner = EmptyLifecycleOwner()
        }
        return mLifecycleOwner!!
    }

    override fun setLifecycleOwnerCompat(owner: LifecycleOwner) {
        this.mLifecycleOwner = owner
    }

}

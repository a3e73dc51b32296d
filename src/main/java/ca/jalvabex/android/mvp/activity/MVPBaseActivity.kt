/*
 * A base activity that ties a view binding to a lazily built presenter. onCreate reads the
 * binding, sets its root as the content view, then calls initView and initData in that order. The
 * presenter is built through PresenterDelegate from createFactory and getBindView, with this
 * activity as its lifecycle owner. onDestroy detaches the presenter only if it was ever built.
 */
package ca.jalvabex.android.mvp.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.mvp.iml.LifecycleOwnerDelegate
import ca.jalvabex.android.mvp.presenter.PresenterDelegate

/**
 * 实现了MVP的Activity
 */
abstract class MVPBaseActivity<B : ViewBinding, V : IView, P : IPresenter<V>> :
    AppCompatActivity() {

    /**
     * Built on first read, which onCreate triggers through setContentView, so subclasses can
     * already use viewBinding in initView.
     */
    private val mViewBinding: B by lazy { createViewBinding() }

    /**
     * Created on first access, which is also when getBindView() and createFactory() are called.
     */
    private val presenterLazy = lazy { createPresenterDelegate().getPresenter() }

    val supportPresenter: P
        get() = presenterLazy.value

    val viewBinding: B
        get() = mViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    /**
     * 创建ViewBinding
     */
    protected abstract fun createViewBinding(): B

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)

    abstract fun getBindView(): V

    protected abstract fun createFactory(): IPresenter.Factory<V, P>?

    /**
     * Presenter的创建delegate
     */
    private fun createPresenterDelegate(): PresenterDelegate<V, P> {
        return PresenterDelegate.create(
            createFactory(),
            getBindView(),
            object : LifecycleOwnerDelegate {
                override fun getLifecycleOwner(): LifecycleOwner {
                    return this@MVPBaseActivity
                }
            }
        )
    }

    /**
     * 断开Presenter与View关联；没有创建过的Presenter不再创建
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenterLazy.isInitialized()) {
            // The null-safe call is needed because a null factory from createFactory leaves the
            // value null.
            presenterLazy.value?.detachView()
        }
    }
}

/*
 * A base fragment that pairs a view binding with a lazily built presenter. onCreateView stores the
 * container before the binding is first read, so createViewBinding receives it, and then returns
 * the binding root. onViewCreated calls initView and initData in that order. The presenter comes
 * from PresenterDelegate using createFactory and getBindView, with this fragment as lifecycle
 * owner, and onDestroy detaches it only if it was built.
 */
package ca.jalvabex.android.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.mvp.iml.LifecycleOwnerDelegate
import ca.jalvabex.android.mvp.presenter.PresenterDelegate

/**
 * 实现了MVP的Fragment
 */
abstract class MVPBaseFragment<B : ViewBinding, V : IView, P : IPresenter<V>> : Fragment() {

    /**
     * Stored here so the lazy binding can read it.
     */
    private var container: ViewGroup? = null

    /**
     * Built once and cached for the lifetime of this instance, so every onCreateView call returns
     * the same root view.
     */
    private val mViewBinding: B by lazy {
        // layoutInflater is the fragment's own inflater, not the one passed to onCreateView.
        createViewBinding(
            layoutInflater,
            container
        )
    }

    /**
     * Created on first access, which is also when getBindView() and createFactory() are called.
     */
    private val mPresenterLazy: Lazy<P> = lazy {
        createPresenterDelegate().getPresenter()
    }

    /**
     * Delegates to mPresenterLazy, so onDestroy can test isInitialized on the same Lazy instead of
     * reading mPresenter and forcing creation.
     */
    private val mPresenter: P by mPresenterLazy

    /**
     * 创建ViewBinding
     */
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    val supportPresenter: P
        get() = mPresenter

    val viewBinding: B
        get() = mViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before the first read of mViewBinding; if the binding is read earlier,
        // container is still null when it is inflated.
        this.container = container
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData(savedInstanceState)
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)

    abstract fun getBindView(): V

    /**
     * Presenter的创建delegate
     */
    private fun createPresenterDelegate(): PresenterDelegate<V, P> {
        return PresenterDelegate.create(
            createFactory(),
            getBindView(),
            object : LifecycleOwnerDelegate {
                override fun getLifecycleOwner(): LifecycleOwner {
                    return this@MVPBaseFragment
                }
            }
        )
    }

    /**
     * 断开Presenter与View关联
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPresenterLazy.isInitialized()) {
            mPresenter.detachView()
        }
    }

    protected abstract fun createFactory(): IPresenter.Factory<V, P>

}

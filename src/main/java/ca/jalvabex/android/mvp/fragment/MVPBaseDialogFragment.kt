/*
 * Dialog base class that connects a ViewBinding and a presenter to the DialogFragment lifecycle.
 * onCreate applies the style hook. onCreateView inflates the binding, and onViewCreated then runs
 * initView followed by initData. The presenter is built on first use from the subclass's factory
 * and bound view, with this fragment as lifecycle owner. It is detached in onDestroy.
 */
package ca.jalvabex.android.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.mvp.iml.LifecycleOwnerDelegate
import ca.jalvabex.android.mvp.presenter.PresenterDelegate

/**
 * 实现了MVP的Fragment
 */
abstract class MVPBaseDialogFragment<B : ViewBinding, V : IView, P : IPresenter<V>> :
    DialogFragment() {

    private var container: ViewGroup? = null

    /**
     * Built on first access from whatever container is stored at that moment. onCreateView stores
     * the container first, so reading viewBinding any earlier inflates with a null parent.
     */
    private val mViewBinding: B by lazy {
        createViewBinding(
            layoutInflater,
            container
        )
    }

    /**
     * Kept as a Lazy object so destroyPresenter can check isInitialized without forcing the
     * presenter to be created.
     */
    private val mPresenterLazy: Lazy<P> = lazy {
        createPresenterDelegate().getPresenter()
    }

    private val mPresenter: P by mPresenterLazy

    /**
     * 创建ViewBinding
     */
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    val supportPresenter: P
        get() = mPresenter

    val viewBinding: B
        get() = mViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    protected open fun initDialogStyle() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before the binding access below, because the lazy initializer reads this
        // field.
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
            getLifecycleOwnDelegate()
        )
    }

    /**
     * 创建一个生命周期LifecycleOwnerDelegate代理
     */
    private fun getLifecycleOwnDelegate(): LifecycleOwnerDelegate {
        return object : LifecycleOwnerDelegate {
            override fun getLifecycleOwner(): LifecycleOwner {
                return this@MVPBaseDialogFragment
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When state is already saved or the manager is destroyed, the show is skipped silently
        // rather than letting DialogFragment throw.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            super.show(manager, tag)
        }
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Sets the same internal flags that DialogFragment.show sets, so the dismiss logic treats
        // this dialog as shown by itself.
        setBooleanFiled("mDismissed", false)
        setBooleanFiled("mShownByMe", true)
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    private fun setBooleanFiled(fieldName: String, value: Boolean) {
        try {
            // Looks up DialogFragment's private fields by reflection; any failure is only printed,
            // and the flag keeps its old value.
            val declaredField = DialogFragment::class.java.getDeclaredField(
                fieldName
            )
            declaredField.isAccessible = true
            declaredField.setBoolean(this, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 断开Presenter与View关联
     */
    private fun destroyPresenter() {
        // Avoids building a presenter inside onDestroy only to detach it.
        if (mPresenterLazy.isInitialized()) {
            mPresenter.detachView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyPresenter()
    }

    protected abstract fun createFactory(): IPresenter.Factory<V, P>

}

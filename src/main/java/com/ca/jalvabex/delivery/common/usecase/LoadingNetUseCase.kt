/*
 * Wraps a network use case with a loading dialog. The dialog is built once from the context, with
 * none when the context is null. It is shown when execute starts and dismissed when the request
 * completes or the use case is destroyed. execute swaps the caller's callback for a wrapper, so
 * completion closes the dialog before it reaches the caller. When bindLoading returns true,
 * dismissing the dialog also disposes the running request.
 */
package com.ca.jalvabex.delivery.common.usecase

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

abstract class LoadingNetUseCase<R : Request, D, E : ExtraData>(
    owner: LifecycleOwner, context: Context?,
) : NetUseCase<R,D,E>(owner) {

    private var isShowLoading: Boolean = true

    private var mLoadingDialog: Dialog? = null

    /**
     * init calls the open createLoadingDialog and initLoadingDialog, so overrides run before
     * subclass properties are initialised and must not rely on them.
     */
    init {
        mLoadingDialog = createLoadingDialog(context)
        initLoadingDialog(mLoadingDialog)
    }

    override fun execute(request: R, callback: OnUseCaseCallback<BaseResponse2<D, E>>?) {
        // The dialog is shown before the request starts, so even a synchronous completion
        // dismisses it afterwards.
        showLoading()
        super.execute(request, OnUseCaseCallbackWrapper(callback))
    }

    protected open fun createLoadingDialog(context: Context?): Dialog? =
        context?.run { LoadingDialog(this) }

    /**
     * 如果需要更精细化对于loading窗的展示，Override该方法进行控制
     */
    protected open fun isShowLoading(): Boolean = isShowLoading

    open fun showLoading() {
        // Showing is skipped if the dialog is already visible, so repeated execute calls don't
        // stack, and isShowLoading() can veto it.
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing && isShowLoading()) {
            mLoadingDialog!!.show()
        }
    }

    protected open fun dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        dismissLoading()
    }


    protected open fun initLoadingDialog(dialog: Dialog?) {
        //是否绑定Loading和生命周期到一起
        if (bindLoading() && dialog != null) {
            dialog.setOnDismissListener {
                if (!disposable!!.isDisposed()) {
                    disposable?.dispose()
                }
            }
        }

    }

    /**
     * 加载框是否绑定进行生命周期
     * return true 绑定
     * false 不绑定
     */
    protected open fun bindLoading(): Boolean {
        return false
    }

    /**
     * 接收回调接口
     */
    private inner class OnUseCaseCallbackWrapper<D,E : ExtraData>(
        private val callback: OnUseCaseCallback<BaseResponse2<D,E>>?,
    ) :
        OnUseCaseCallback<BaseResponse2<D,E>> {
        override fun success(result: BaseResponse2<D,E>?) {
            callback?.success(result)
        }

        override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
            callback?.onFailed(code, msg, throwable)
        }

        override fun onComplete() {
            super.onComplete()
            dismissLoading()
            callback?.onComplete()
        }
    }

}

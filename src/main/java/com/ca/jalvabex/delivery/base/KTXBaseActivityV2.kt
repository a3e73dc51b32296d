/*
 * MVP base activity that adds status bar styling, a language-aware base context and a single
 * loading dialog. Subclasses show and hide the dialog through showLoading and dismissLoading, and
 * onDestroy dismisses it.
 */
package com.ca.jalvabex.delivery.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.mvp.activity.MVPBaseActivity
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import com.ca.jalvabex.delivery.business.plugins.statusbar.StatusBarUtil

abstract class KTXBaseActivityV2<B : ViewBinding, V : IView, P : IPresenter<V>> :
    MVPBaseActivity<B, V, P>() {

    /**
     * Built on first access, which may be the dismissLoading call in onDestroy if loading was
     * never shown.
     */
    private val mLoadingDialog: Dialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so an override of initStatusBar cannot rely on anything set
        // up there.
        initStatusBar()
        super.onCreate(savedInstanceState)
    }

    /**
     * Init the status bar
     */
    open fun initStatusBar() {
        StatusBarUtil.setStatusBarBackgroundColor(this, CacheUtils.getCache("style").getString("style", "default"))
    }

    /**
     * 更新多语言资源，失败时使用原Context
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(InternationalLanguageManager.instance.updateLanguageResource(newBase) ?: newBase)
    }


    protected fun showLoading() {
        // The isShowing checks make repeated show or dismiss calls no-ops.
        if (!mLoadingDialog.isShowing)
            mLoadingDialog.show()
    }

    protected fun dismissLoading() {
        if (mLoadingDialog.isShowing)
            mLoadingDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from staying open past the activity's destruction.
        dismissLoading()
    }

}

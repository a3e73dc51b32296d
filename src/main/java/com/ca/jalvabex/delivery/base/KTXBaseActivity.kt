/*
 * Base activity that builds its view binding in onCreate and sets the binding's root as the
 * content view. It then calls initView and then initData, so both can use the binding.
 */
package com.ca.jalvabex.delivery.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

@Deprecated(message = "KTXBaseActivity class is Deprecated, replaced by KTXBaseActivityV2 ")
abstract class KTXBaseActivity<V : ViewBinding> : BaseActivity() {
    /**
     * Not initialized until onCreate runs initBinding; reading it earlier throws.
     */
    lateinit var mViewBinding: V
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = initBinding()
        setContentView(mViewBinding.root)
        initView()
        initData()
    }

    abstract fun initBinding(): V

    abstract fun initView()

    abstract fun initData()
}

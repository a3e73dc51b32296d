/*
 * Base for native screens that tracks each instance in NativeActivityManager from onCreate to
 * onDestroy. It also listens for update completion only while started: the receiver is registered
 * in onStart and unregistered in onStop. When an update finishes, MainActivity is brought forward
 * with the update type and all tracked activities are finished.
 */
package com.ca.jalvabex.delivery.base

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import com.ca.jalvabex.delivery.MainActivity
import com.ca.jalvabex.delivery.manager.NativeActivityManager
import com.ca.jalvabex.delivery.update.UpdateManager
import com.jalvabex.hybrid.android.library.update.UpdateCompleteListener

abstract class KTXNativeActivity<B : ViewBinding, V : IView, P : IPresenter<V>> :
    KTXBaseActivityV2<B, V, P>() {
    private val updateManager by lazy { UpdateManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NativeActivityManager.addActivity(this)
    }

    override fun onStart() {
        super.onStart()
        updateManager.registerUpdateReceiver(mUpdateCompleteListener)
    }

    override fun onStop() {
        super.onStop()
        updateManager.unRegisterUpdateReceiver()
    }

    /**
     * Initialized at construction, so it already exists when onStart registers it.
     */
    private val mUpdateCompleteListener = UpdateCompleteListenerImpl()
    override fun onDestroy() {
        super.onDestroy()
        NativeActivityManager.finishActivity(this)
        updateManager.onDestroy()
    }

    inner class UpdateCompleteListenerImpl : UpdateCompleteListener {

        override fun updateFinish(updateType: Int) {
            startActivity(Intent().apply {
                // REORDER_TO_FRONT brings an existing MainActivity instance in the task to the
                // front instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                setClass(this@KTXNativeActivity, MainActivity::class.java)
                // MainActivity receives the update type under the key "updateRelaod", spelled as
                // written here.
                putExtra("updateRelaod", updateType)
            })
            // Runs after startActivity, so MainActivity's launch is requested before the tracked
            // native screens, this one included, are finished.
            NativeActivityManager.finishAllActivity()
        }
    }


}

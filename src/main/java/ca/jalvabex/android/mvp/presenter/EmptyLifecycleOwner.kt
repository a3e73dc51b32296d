/*
 * A LifecycleOwner whose registry is moved to RESUMED when it is constructed and never moved
 * again, so its observers never see it stop or get destroyed.
 */
package ca.jalvabex.android.mvp.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Presenter没有关联生命周期时使用的LifecycleOwner，它的生命周期不会结束
 */
class EmptyLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}

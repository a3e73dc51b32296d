/*
 * Lets PresenterDelegate read the owning activity or fragment as a LifecycleOwner.
 */
package ca.jalvabex.android.mvp.iml;

import androidx.lifecycle.LifecycleOwner;

/**
 * 提供Presenter使用的LifecycleOwner
 */
public interface LifecycleOwnerDelegate {
    LifecycleOwner getLifecycleOwner();
}

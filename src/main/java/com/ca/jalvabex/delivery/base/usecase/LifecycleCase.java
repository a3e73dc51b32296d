package com.ca.jalvabex.delivery.base.usecase;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A use case bound to its owner's lifecycle: on ON_DESTROY it stops its work and detaches. A null
 * owner binds it to no lifecycle.
 */
public class LifecycleCase implements LifecycleObserver {

    private final LifecycleOwner mOwner;

    public LifecycleCase(LifecycleOwner owner) {
        mOwner = owner;
        if (mOwner != null) {
            mOwner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroy();
        mOwner.getLifecycle().removeObserver(this);
    }

    /**
     * The owner as a Context: the Activity itself, a Fragment's context, or null.
     */
    protected Context getContext() {
        if (mOwner instanceof Activity) {
            return (Activity) mOwner;
        } else if (mOwner instanceof Fragment) {
            return ((Fragment) mOwner).getContext();
        } else if (mOwner instanceof Context) {
            return (Context) mOwner;
        }
        return null;
    }

    protected void destroy() {
    }
}

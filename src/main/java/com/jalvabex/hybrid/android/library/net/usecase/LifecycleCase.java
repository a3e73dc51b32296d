/*
 * Ties a use case to an Android lifecycle. The constructor registers this object as an observer of
 * the owner's lifecycle; on ON_DESTROY it calls the destroy hook and then unregisters itself.
 * getContext pulls a Context from an Activity, a Fragment or any Context owner.
 */
package com.jalvabex.hybrid.android.library.net.usecase;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Description:调用方一定要继承他，并且实现生命周期管理
 * 或者在业务层处理，自由度最大
 */

public class LifecycleCase implements LifecycleObserver {

    //包含activity和fragment 和调用Context local方法的类比如webview
    private LifecycleOwner mOwner;

    /**
     * owner must be non-null; a null owner fails at getLifecycle.
     */
    public LifecycleCase(LifecycleOwner owner) {
        mOwner = owner;
        mOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        //网络请求我们限定必须销毁的
        destroy();
        mOwner.getLifecycle().removeObserver(this);
    }

    /*
    * 拿到当前持有的context
    */
    protected Context getContext() {
        // Returns null for other owner types, and for a Fragment that is not attached.
        Context context = null;
        if (mOwner instanceof Activity) {
            context = (Activity) mOwner;
        } else if (mOwner instanceof Fragment) {
            context = ((Fragment) mOwner).getContext();
        } else if (mOwner instanceof Context) {
            context = (Context) mOwner;
        }
        return context;
    }

    protected void destroy() {

    }
}

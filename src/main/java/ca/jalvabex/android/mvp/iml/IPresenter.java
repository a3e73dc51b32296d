/*
 * Contract a presenter meets: attach and detach a view and hold a given lifecycle owner; a Factory
 * builds each one.
 */
package ca.jalvabex.android.mvp.iml;

import androidx.lifecycle.LifecycleOwner;

/**
 * MVP中Presenter的接口
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();

    LifecycleOwner getLifecycleOwnerCompat();

    void setLifecycleOwnerCompat(LifecycleOwner owner);

    /**
     * Presenter的创建工厂
     */
    interface Factory<V extends IView, P extends IPresenter<V>> {
        P create();
    }
}

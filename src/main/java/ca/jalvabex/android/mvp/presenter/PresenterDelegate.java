/*
 * Builds a presenter from a factory and connects it. The lifecycle owner is set first and the view
 * is attached after it, so attachView can already use the owner. If the factory is null or returns
 * null, getPresenter gives null and the delegate's owner is never read.
 */
package ca.jalvabex.android.mvp.presenter;

import ca.jalvabex.android.mvp.iml.IPresenter;
import ca.jalvabex.android.mvp.iml.IView;
import ca.jalvabex.android.mvp.iml.LifecycleOwnerDelegate;

/**
 * 通过Factory创建Presenter，并关联View和LifecycleOwner
 */
public class PresenterDelegate<V extends IView, P extends IPresenter<V>> {

    private final P presenter;

    private PresenterDelegate(IPresenter.Factory<V, P> factory, V view, LifecycleOwnerDelegate delegate) {
        // A null factory (allowed by MVPBaseActivity.createFactory) gives a page without presenter.
        presenter = factory == null ? null : factory.create();
        if (presenter != null) {
            presenter.setLifecycleOwnerCompat(delegate.getLifecycleOwner());
            presenter.attachView(view);
        }
    }

    public static <V extends IView, P extends IPresenter<V>> PresenterDelegate<V, P> create(
            IPresenter.Factory<V, P> factory, V view, LifecycleOwnerDelegate delegate) {
        return new PresenterDelegate<>(factory, view, delegate);
    }

    public P getPresenter() {
        return presenter;
    }
}

package ca.jalvabex.android.im.business.session.viewmodel;

import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.im.business.api.InstantMessageApi;
import ca.jalvabex.android.im.common.net.NetClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model of the IM screens: the IM server API and the subscriptions ended with it.
 */
public class BaseVM extends ViewModel {
    protected final InstantMessageApi httpApi = NetClient.getInstance().getService(InstantMessageApi.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}

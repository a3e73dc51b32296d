/*
 * Subclasses supply getObserver, which turns a request into the response Observable. execute
 * passes that Observable and the caller's observer to doRequest2 and keeps the Disposable it
 * returns. destroy disposes all kept requests at once when the owner ends.
 */
package com.ca.jalvabex.delivery.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.net.BizResultObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sends the request that getObserver builds through lib_net; the answer reaches the
 * BizResultObserver, which dispatches its code. The request is disposed with the owner.
 */
public abstract class NetUseCase2<R extends BaseRequest, D, E extends ExtraData> extends LifecycleCase {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected NetUseCase2(LifecycleOwner owner) {
        super(owner);
    }

    public void execute(R request, BizResultObserver<D, E> result) {
        Disposable disposable = FTRetrofitClient.getInstance().doRequest2(getObserver(request), result);
        // A null result is not tracked. Once destroy has run, CompositeDisposable disposes any
        // newly added item at once.
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    protected void destroy() {
        super.destroy();
        mDisposables.dispose();
    }

    protected abstract Observable<BaseResponse2<D, E>> getObserver(R request);
}

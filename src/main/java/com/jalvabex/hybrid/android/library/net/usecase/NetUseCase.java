/*
 * Base for network use cases that return BaseResponse2. A subclass builds the request Observable
 * in getObserver; create hands it with the observer to FTRetrofitClient.doRequest2, and the
 * Disposable it returns is tracked by RxUseCase so it is disposed when the owner is destroyed.
 */
package com.jalvabex.hybrid.android.library.net.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.jalvabex.hybrid.android.library.net.BizResultObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Description:网络请求逻辑基类，推荐统一就放到这个里面，net模块代表和对接口的操作都建议放到这个里面来
 * 例如错误处理大家统一的。
 */

public abstract class NetUseCase<R, D, E extends ExtraData> extends RxUseCase<R, BaseResponse2<D, E>, BizResultObserver<D, E>> {

    protected NetUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void execute(R request, BizResultObserver<D, E> result) {
        super.execute(request, result);
    }

    @Override
    protected Disposable create(R request, BizResultObserver<D, E> result) {
        return FTRetrofitClient.getInstance().doRequest2(getObserver(request), result);
    }

    protected abstract Observable<BaseResponse2<D, E>> getObserver(R request);
}

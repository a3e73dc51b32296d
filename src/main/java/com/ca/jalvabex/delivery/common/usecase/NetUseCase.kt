/*
 * Base use case that runs one network call. A subclass supplies the Observable through
 * getObserver. executeRequest hands it to FTRetrofitClientKtx.doRequest2 with a
 * NetworkRequestObserver and returns the Disposable for cancelling. The observer relays success,
 * failure and finish to useCaseCallback, skipping each while no callback is set, and never
 * retries.
 */
package com.ca.jalvabex.delivery.common.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.android.mvp.usecase.RxUseCase
import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientKtx
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.GsonConvertException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * @Description: 网络请求分发中心(没有失败后重连)
 *
 */
abstract class NetUseCase<R : Request, D, E : ExtraData>(owner: LifecycleOwner) :
    RxUseCase<R, BaseResponse2<D, E>>(owner) {

    /**
     * As an inner class it reads useCaseCallback at delivery time, not at request start.
     */
    protected inner class NetworkRequestObserver : DataResultObserver<BaseResponse2<D, E>>() {

        override fun onSuccess(result: BaseResponse2<D, E>) {
            if (useCaseCallback != null) {
                useCaseCallback!!.success(result)
            }
        }

        override fun onFail(code: Int, msg: String?, throwable: Throwable?) {
            val isWebServerException = throwable is GsonConvertException
            if (useCaseCallback != null) {
                useCaseCallback!!.onFailed(code, msg, throwable)
            }
        }

        override fun onFinish() {
            super.onFinish()
            if (useCaseCallback != null) {
                useCaseCallback!!.onComplete()
            }
        }
    }

    /**
     * This is the RxUseCase hook; it only delegates, so executeNetwork can also be called
     * directly.
     */
    public override fun executeRequest(request: R): Disposable? {
        return executeNetwork(request)
    }

    /**
     * 接口请求执行入口
     */
    fun executeNetwork(request: R): Disposable? {
        return FTRetrofitClientKtx.instance.doRequest2(
            getObserver(request),
            NetworkRequestObserver())
    }

    /**
     * 根据请求参数构建网络请求的Observable
     */
    abstract fun getObserver(request: R): Observable<BaseResponse2<D, E>>

}

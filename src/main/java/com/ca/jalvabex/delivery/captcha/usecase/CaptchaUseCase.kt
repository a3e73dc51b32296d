/*
 * Base for network use cases whose server can answer with a captcha-required code. It wraps a
 * request supplied by a subclass. When that code comes back, it shows a captcha dialog on the
 * current activity and reruns the request once the user passes it. Errors in the request stream
 * become a response carrying a JSON-error or unknown-error code instead of an error signal. If
 * there is no current activity, or the dialog closes without a pass, the stream completes without
 * emitting that response. The retry calls itself, so every further captcha-required answer shows
 * the dialog again.
 */
package com.ca.jalvabex.delivery.captcha.usecase

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.GsonConvertException

import com.ca.jalvabex.delivery.base.ActivityTaskManager
import com.ca.jalvabex.delivery.captcha.CaptchaCodeDialogFragment
import com.ca.jalvabex.delivery.common.ApiStatusCode
import com.ca.jalvabex.delivery.common.usecase.LoadingNetUseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class CaptchaUseCase<R : Request, D, E : ExtraData>(owner: LifecycleOwner, context: Context?) : LoadingNetUseCase<R, D, E>(owner, context) {

    /**
     * Subclasses give only the raw call here; getObserver adds the captcha handling around it.
     */
    abstract fun createRequestObserver(request: R): Observable<BaseResponse2<D, E>>

    override fun getObserver(request: R): Observable<BaseResponse2<D, E>> {
        return realExecObserver(request)
    }

    private fun realExecObserver(request: R): Observable<BaseResponse2<D, E>> {
        // For example, a GsonConvertException becomes a response whose code is ERROR_JSON, so the
        // check below still sees a response rather than an error.
        return createRequestObserver(request).onErrorReturn {
            val errorResponse = BaseResponse2<D, E>()
            errorResponse.code = if (it is GsonConvertException) {
                ApiStatusCode.ERROR_JSON.code
            } else {
                ApiStatusCode.ERROR_UNKNOWN.code
            }
            errorResponse
        }.concatMap {
            // concatMap keeps responses in order, so a retried result is emitted before anything
            // that comes after it.
            if (it.code == ApiStatusCode.CAPTCHA_CODE.code) {
                captchaCodeObserver().flatMap { innerResult ->
                    if (innerResult.code == ApiStatusCode.SUCCESS_CODE_JAVA.code) {
                        // The loading indicator is shown again before the request is rerun after
                        // the captcha passes.
                        showLoading()
                        realExecObserver(request)
                    } else {
                        Observable.just(it)
                    }
                }
            } else {
                Observable.just(it)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 验证码校验通过后发出成功结果
     */
    private fun captchaCodeObserver(): Observable<BaseResponse2<Any, ExtraData>> {
        // An empty string from the dialog completes with no item, so flatMap in the caller emits
        // nothing for that round.
        return displayCaptchaCodeDialog().flatMap {
            Observable.create<BaseResponse2<Any, ExtraData>> { emmitter ->
                val baseResponse = BaseResponse2<Any, ExtraData>()
                if (it.isNotEmpty()) {
                    baseResponse.code = ApiStatusCode.SUCCESS_CODE_JAVA.code
                    emmitter.onNext(baseResponse)
                }
                emmitter.onComplete()
            }
        }
    }

    /**
     * 展示验证码弹窗
     */
    private fun displayCaptchaCodeDialog(): Observable<String> {
        // Built on the main thread because it creates a dialog fragment.
        return Observable.create<String> { emitter ->
            val currentActivity = ActivityTaskManager.getInstance().currentActivity
            if (currentActivity == null) {
                emitter.onComplete()
            } else {
                // The current activity must be a FragmentActivity; any other type makes this cast
                // throw.
                CaptchaCodeDialogFragment.newInstance(currentActivity as FragmentActivity, object : CaptchaCodeDialogFragment.OnCaptchaCheckClickListener {
                    override fun onCaptchaCheckSuccess() {
                        // Emitting does not complete the stream; only the second callback given to
                        // newInstance completes it.
                        emitter.onNext("success")
                    }
                }, { emitter.onComplete() })
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }
}

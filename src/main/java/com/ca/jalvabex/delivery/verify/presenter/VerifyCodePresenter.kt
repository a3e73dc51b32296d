/*
 * Shared base for the mobile verification screens. It runs a 60-second resend countdown with
 * RxJava, requests an SMS code through GetSmsCodeUseCase, and leaves the actual code check to
 * subclasses through doVerify. Countdown subscriptions are collected in one CompositeDisposable,
 * so onDestroy must be called when the screen goes away to stop any running timer and its
 * callbacks.
 */
package com.ca.jalvabex.delivery.verify.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.common.callback.SingleBizResultCallback
import com.ca.jalvabex.delivery.verify.usecase.GetSmsCodeUseCase
import com.ca.jalvabex.delivery.verify.usecase.SendAuthCodeRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class VerifyCodePresenter(val context: Context, val lifecycleOwner: LifecycleOwner) {
    companion object {
        /**
         * Length of the countdown in seconds; it sets both the number of emissions and the first
         * value shown.
         */
        private const val COUNT_DOWN_TOTAL = 60
    }

    private val getSmsCodeUseCase = GetSmsCodeUseCase(lifecycleOwner, context)
    /**
     * Holds only countdown subscriptions; the SMS and verify requests are not tracked here.
     */
    private val subscription = CompositeDisposable()

    fun startCountDownTimer(
        onStart: (() -> Unit)? = null,
        onTick: (time: Long) -> Unit,
        onComplete: () -> Unit
    ) {
        // Runs synchronously on the caller's thread, before the timer is subscribed.
        onStart?.invoke()
        // Emits the remaining seconds, from COUNT_DOWN_TOTAL down to 1, once per second
        val observable = Observable.intervalRange(
            0,
            COUNT_DOWN_TOTAL.toLong(),
            0,
            1,
            TimeUnit.SECONDS
        ).map { COUNT_DOWN_TOTAL - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // There is no initial delay, so the first tick (60) arrives at once and the last tick (1)
        // about 59 seconds later, followed by onComplete; ticks and completion are both delivered
        // on the main thread.
        val disposable = observable.subscribe(
            {
                onTick.invoke(it)
            },
            {
                // errors are ignored
            },
            {
                onComplete.invoke()
            }
        )
        // Calling this again starts a second timer alongside the first; after onDestroy,
        // CompositeDisposable disposes anything added at once, so no ticks arrive.
        subscription.add(disposable)
    }

    fun sendSmsCode(
        mobile: String,
        countryCode: String,
        countryName: String,
        source: String,
        success: () -> Unit,
    ) {
        val request = SendAuthCodeRequest(
            mobile = mobile,
            mobileCountryName = countryName,
            mobileCountryCode = countryCode,
            source = source,
        )
        // Only onSuccess reaches the caller; both error paths end without calling back.
        getSmsCodeUseCase.execute(request, object : SingleBizResultCallback<Any>() {
            override fun onSuccess(result: BaseResponse2<Any, ExtraData>) {
                success.invoke()
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<Any, ExtraData>?
            ) {

            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {

            }
        })
    }

    /**
     * Implementations call success with the encrypted mobile, which may be null or empty, or call
     * fail with no details.
     */
    abstract fun doVerify(
        mobile: String,
        captcha: String,
        countryCode: String?,
        countryName: String?,
        success: (encryptMobile: String?) -> Unit,
        fail: () -> Unit,
    )

    fun onDestroy() {
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }


}

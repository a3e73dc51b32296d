/*
 * Routes one use-case result to a subclass's handlers. success() checks a non-null response's code
 * in a fixed order. Code 0 goes to onSuccess. A code in BusinessErrorHunter's login list goes to
 * the listeners and then onLoginError, but only if isSupportLogin allows it. Code 1 goes to
 * onErrorToast. Anything else, including a null response, ends in onBusinessError. onFailed()
 * covers transport failures and goes to onApiError. The isSupport hooks turn toasts or login
 * routing off without changing the dispatch.
 */
package com.ca.jalvabex.delivery.common

import ca.jalvabex.android.im.business.utils.ToastUtils
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.exception.NonNetException
import retrofit2.HttpException

/**
 * @Description: 业务请求的回调
 *  1. 接口业务信息的分发
 *  2. 接口错误码的拦截与业务分发处理
 *  3. 统一吐司提示信息
 */
abstract class BizResultCallback<D,E : ExtraData> : OnUseCaseCallback<BaseResponse2<D,E>> {

    override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
        dispatchApiError(code, msg, throwable)
    }

    override fun success(result: BaseResponse2<D,E>?) {
        if (result != null) {
            // Example: code 1220 with isSupportLogin true goes to dispatchLoginError; with it
            // false, as in UnSupportLoginResultCallback, it falls through to the else branch and
            // onBusinessError.
            when {
                result.code == ApiStatusCode.SUCCESS_CODE_JAVA.code -> {
                    dispatchSuccess(result)
                }
                isLoginError(result.code) -> {
                    dispatchLoginError(result)
                }
                result.code == ApiStatusCode.ERROR_TOAST.code -> {
                    dispatchErrorToast(result)
                }
                else -> {
                    dispatchBusinessError(result)
                }
            }
        } else {
            dispatchBusinessError(null)
        }
    }

    private fun isLoginError(code: Int): Boolean {
        return BusinessErrorHunter.isLoginErrorCode(code) && isSupportLogin(code)
    }

    private fun dispatchSuccess(result: BaseResponse2<D,E>) {
        onSuccess(result)
    }

    private fun dispatchLoginError(result: BaseResponse2<D,E>) {
        BusinessErrorHunter.notifyError(result.code, result.message)
        onLoginError(result)
    }

    private fun dispatchErrorToast(result: BaseResponse2<D, E>) {
        if (isSupportErrorToast()) {
            onErrorToast(result.message)
        } else {
            // When toasts are off, code 1 is still delivered, through onBusinessError instead.
            dispatchBusinessError(result)
        }
    }

    private fun dispatchBusinessError(result: BaseResponse2<D, E>?) {
        if (result != null) {
            // Only the toast depends on this hook; onBusinessError fires either way.
            if (isSupportAutoBizToast(result.code)) {
                showErrorToast(result.message)
            }
            onBusinessError(result.code, result.message, result)
        } else {
            // A null response is reported as ERROR_DATA_NULL (-3) with a fixed message and no
            // result.
            onBusinessError(ApiStatusCode.ERROR_DATA_NULL.code, "data is empty", null)
        }
    }

    private fun dispatchApiError(code: Int, msg: String?, throwable: Throwable?) {
        // Only HttpException or NonNetException failures are toasted, and only while
        // isSupportApiErrorToast is true; any other throwable reaches onApiError without a toast.
        if (isServerError(throwable)) {
            showErrorToast(msg)
        }
        onApiError(code, msg, throwable)
    }

    private fun showErrorToast(message: String?) {
        ToastUtils.showShortToastCenter(message)
    }

    open fun onErrorToast(msg: String?) {
        showErrorToast(msg)
    }

    protected fun isServerError(throwable: Throwable?): Boolean {
        return (throwable is HttpException || throwable is NonNetException)
                && isSupportApiErrorToast()
    }

    /**
     * @Description: 标识是否支持弹出错误信息
     * true为支持;false为不支持
     */
    open fun isSupportApiErrorToast(): Boolean = true

    open fun isSupportLogin(code: Int): Boolean {
        return true
    }

    open fun isSupportErrorToast(): Boolean {
        return true
    }

    /**
     * @Description: 标识是否支持业务错误信息，内部用于控制弹Toast
     * true为支持;false为不支持
     */
    open fun isSupportAutoBizToast(code: Int): Boolean = true

    open fun onLoginError(result: BaseResponse2<D,E>) {

    }

    abstract fun onApiError(code: Int, errMsg: String?, throwable: Throwable?)

    abstract fun onSuccess(result: BaseResponse2<D,E>)

    abstract fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<D,E>?)
}

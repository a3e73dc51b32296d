/*
 * Process-wide registry that classifies response codes and fans login errors out to listeners. The
 * two code lists are only ever read. registerErrorInterface ignores null and otherwise appends
 * with no duplicate check, so a listener registered twice receives each error twice. notifyError
 * calls the listeners in registration order.
 */
package com.ca.jalvabex.delivery.common

/**
 * @Description: 业务错误信息分发类
 *
 */
object BusinessErrorHunter {
    private val mLoginErrorArray: MutableList<Int> =
        mutableListOf(ApiStatusCode.LOGIN_ERROR_JAVA.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1220.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1311.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1312.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1340.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1154.code,
            ApiStatusCode.LOGIN_ERROR_JAVA_1155.code)
    private val mBusinessErrorArray: MutableList<Int> =
        mutableListOf(
            ApiStatusCode.CAPTCHA_CODE.code)
    /**
     * 业务回调,可以存放多个监听，用于收集异常code，给出对应的业务处理
     */
    private val mErrorInterfaceListener: MutableList<BusinessErrorInterface> = mutableListOf()

    /**
     * 注册业务回调监听
     * @param impl
     */
    fun registerErrorInterface(impl: BusinessErrorInterface?) {
        impl?.run {
            mErrorInterfaceListener.add(impl)
        }
    }

    /**
     * Description: 判断是否是需要退出登录的错误码
     */
    fun isLoginErrorCode(code: Int): Boolean = mLoginErrorArray.contains(code)

    /**
     * Description: 判断是否是验证码的错误code
     */
    fun isCaptchaErrorCode(code: Int): Boolean = mBusinessErrorArray.contains(code)

    /**
     * BizResultCallback calls this before its own onLoginError, so listeners see the error first.
     */
    fun notifyError(code: Int, errorMsg: String?) {
        mErrorInterfaceListener.forEach {
            it.onCatchError(code, errorMsg)
        }
    }
}

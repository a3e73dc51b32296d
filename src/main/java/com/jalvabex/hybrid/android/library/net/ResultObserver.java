/*
 * Sorts network results into callbacks for subclasses. onSuccess gets a decoded response and
 * routes it by its code; onFail gets transport failures and forwards them to onApiError. The
 * protected predicates and showToast are hooks, so a subclass can change which codes count as
 * success, login errors or toast errors without touching the routing.
 */
package com.jalvabex.hybrid.android.library.net;

import android.text.TextUtils;

import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.base.StatusCode;
import ca.jalvabex.lib_net.exception.NonNetException;

import retrofit2.HttpException;

/**
 * Description:结果返回统一处理
 * <p>
 */

abstract class ResultObserver<D, E extends ExtraData, B extends BaseResponse2<D, E>> extends DataResultObserver<B> {

    @Override
    protected void onSuccess(B response) {
        // A null body is reported as a business error with the library's ERROR_DATA code, an empty
        // message and no response.
        if (response == null) {
            onBusinessError(StatusCode.ERROR_DATA.getStatusCode(), "", null);
            return;
        }
        int apiStatus = response.getCode();

        // Checked in this order: success (0), then login error (1200 or 401 when login is
        // supported), then toast-only error (1), then everything else. For example, code 1154
        // reaches onBusinessErrorWithToast, which may show its message before calling
        // onBusinessError.
        if (isSuccess(apiStatus)) {
            success(response);
            return;
        }

        if (isLoginError(apiStatus)) {
            onLoginError(apiStatus, response.getMessage(), response);
            return;
        }

        if (isErrorToast(apiStatus)) {
            onErrorToast(response.getMessage());
            return;
        }

        onBusinessErrorWithToast(apiStatus, response.getMessage(), response);
    }

    @Override
    protected void onFail(int code, String message, Throwable e) {
        onApiErrorWithToast(code, message, e);
    }

    /**
     * The toast is skipped when the message is null or empty; onBusinessError is still called
     * either way.
     */
    protected void onBusinessErrorWithToast(int apiStatus, String errorBody, B resp) {
        if (isBizCommonToast(apiStatus) && !TextUtils.isEmpty(errorBody)) {
            showToast(errorBody);
        }
        onBusinessError(apiStatus, errorBody, resp);
    }

    protected void onApiErrorWithToast(int errorCode, String body, Throwable error) {
        onApiError(errorCode, body, error);
    }

    /**
     * By default a login error is handled like any other business error; subclasses override this
     * to trigger re-login.
     */
    protected void onLoginError(int apiStatus, String errorBody, B resp) {
        onBusinessError(apiStatus, errorBody, resp);
    }

    protected void onErrorToast(String errorMessage) {
        showToast(errorMessage);
    }

    protected boolean isErrorToast(int apiStatus) {
        return apiStatus == ApiStatusCode.ERROR_TOAST.getApiStatusCode();
    }

    /**
     * Returning false from isSupportLogin sends 1200 and 401 to the generic business-error path
     * instead.
     */
    protected boolean isLoginError(int apiStatus) {
        return (apiStatus == ApiStatusCode.LOGIN_ERROR_JAVA.getApiStatusCode()
                || apiStatus == ApiStatusCode.LOGIN_ERROR_RUBY.getApiStatusCode()) && isSupportLogin();
    }

    protected boolean isSuccess(int apiStatus) {
        return apiStatus == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode();
    }

    /**
     * True for HTTP-status and library network exceptions, but only while isApiErrorAutoToast
     * allows it.
     */
    protected boolean isServerError(Throwable throwable) {
        return (throwable instanceof HttpException || throwable instanceof NonNetException) && isApiErrorAutoToast();
    }

    protected boolean isApiErrorAutoToast() {
        return true;
    }

    protected boolean isBizCommonToast(int apiStatus) {
        return true;
    }

    protected boolean isSupportLogin() {
        return true;
    }

    /***
     * 成功处理
     *
     * @param response
     */
    protected abstract void success(B response);

    /***
     * 错误处理
     *
     * @param response
     */
    protected abstract void onBusinessError(int errorCode, String errorMessage, B response);

    /**
     * No-op by default, so toast paths show nothing unless a subclass overrides it.
     */
    protected void showToast(String hint) {
    }

    /***
     * api 异常
     *
     * @param errorCode
     * @param errorMsg
     */
    protected abstract void onApiError(int errorCode, String errorMsg, Throwable throwable);

}

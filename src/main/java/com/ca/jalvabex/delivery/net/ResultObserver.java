/*
 * Routes each finished request into a success, login, toast-only or business-error callback by the
 * response's code, and turns transport failures into an optional toast plus onApiError. onSuccess
 * treats a null body as a data error. Otherwise code 0 goes to success. Login codes post
 * IdTokenRefreshEvent and then reach onBusinessError. Code 1 only toasts, and any other code
 * toasts and then calls onBusinessError. The protected is* predicates are the hooks a subclass
 * overrides to change which branch a code takes.
 */
package com.ca.jalvabex.delivery.net;

import android.text.TextUtils;
import android.widget.Toast;

import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.base.StatusCode;
import ca.jalvabex.lib_net.exception.NonNetException;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.business.event.IdTokenRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 默认关心
 * 1. 登录异常，判断到登录异常状态码时抛出事件IdTokenRefreshEvent
 * 2. 业务错误时回调并toast
 * 3. 全局toast，状态码 1 只toast
 */
abstract class ResultObserver<D, E extends ExtraData, B extends BaseResponse2<D, E>> extends DataResultObserver<B> {

    @Override
    protected void onSuccess(B t) {
        // A null body shows no toast and reports the library's StatusCode.ERROR_DATA, not the
        // ApiStatusCode value, with an empty message straight to onBusinessError.
        if (null == t) {
            onBusinessError(StatusCode.ERROR_DATA.getStatusCode(), "", null);
            return;
        }

        final int status = t.getCode();
        // Only code 0 counts as success here, so a body carrying 200 lands in the error branches.
        if (isSuccess(status)) {
            success(t);
        } else {
            // When isSupportLogin() is false, codes 1200, 1311, 1340 and 401 fall through to the
            // toast-and-callback branch below.
            if (isLoginError(status)) { /**登录异常 需要登录的返回状态*/
                onLoginError(status, t.getMessage(), t);
            } else {
                //需要处理的toast消息

                if(isErrorToast(status)){//全局消息，只toast，不需要走任何回调的逻辑
                    onErrorToast(t.getMessage());
                } else {
                    //可能业务会自己挂钩一些提示语。最复杂场景；复杂度此处代理可能抽不出来
                    onBusinessErrorWithToast(status, t.getMessage(), t);
                }
            }
        }

    }

    /**
     * Transport failures such as HTTP errors or no network never reach the code checks in
     * onSuccess; they only pass through the toast decision in onApiErrorWithToast.
     */
    @Override
    protected void onFail(int code, String errMsg, Throwable throwable) {
        onApiErrorWithToast(code, errMsg, throwable);
    }

    /**
     * 业务级别错误，如遇到业务回调的错误，为了兼容二次开发需要 protected，而不是private
     * @param t 业务返回实体
     */
    protected void onBusinessErrorWithToast(final int code, final String errorMsg, final B t){
        // An empty or null message is replaced by the generic server-error string. onBusinessError
        // runs whether or not a toast was shown.
        if(isBizCommonToast(code)){
            showToast(TextUtils.isEmpty(errorMsg) ? DeliveryApplication.getContext().getString(R.string.common_server_error) : errorMsg);
        }
        onBusinessError(code, errorMsg, t);
    }

    /**
     * http请求异常错误；
     */
    protected void onApiErrorWithToast(final int code, final String errMsg, final Throwable throwable){
        // Only HttpException and NonNetException toast, and only while isApiErrorAutoToast returns
        // true. Other throwables reach onApiError without a toast.
        if(isServerError(throwable)){
            showToast(DeliveryApplication.getContext().getString(R.string.common_server_error));
        }
        onApiError(code, errMsg, throwable);
    }

    protected void onLoginError(final int code, final String errMsg, final B t){
        // The refresh event is posted before the callback. Login errors show no toast; the caller
        // only gets onBusinessError.
        EventBus.getDefault().post(new IdTokenRefreshEvent());
        onBusinessError(code, errMsg, t);
    }

    protected void onErrorToast(String msg){
        showToast(msg);
    }

    protected void showToast(String msg) {
        // Uses the application context, so showing the toast does not depend on the caller's
        // Activity.
        Toast.makeText(DeliveryApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    protected boolean isApiErrorAutoToast() {
        return true;
    }

    protected boolean isErrorToast(final int code){
        return (code == ApiStatusCode.ERROR_TOAST.getApiStatusCode());
    }

    /**
     * 如果isSupportLogin为false, 直接走业务错误回调
     */
    protected boolean isLoginError(final int code) {
        // Example: code 1311 with isSupportLogin true is a login error. The same code with it
        // false goes through onBusinessErrorWithToast like any other business error.
        return (code == ApiStatusCode.LOGIN_ERROR_JAVA.getApiStatusCode() //Java后台token过期
                || code == ApiStatusCode.LOGIN_ERROR_JAVA_A.getApiStatusCode()
                || code == ApiStatusCode.LOGIN_ERROR_JAVA_B.getApiStatusCode()
                || code == ApiStatusCode.LOGIN_ERROR_RUBY.getApiStatusCode())
                && isSupportLogin();
    }

    /**
     * 判断后台返回网络成功
     */
    protected boolean isSuccess(final int code) {
        return (code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
    }

    /**
     * http异常或无网络异常时，是否需要toast
     */
    protected boolean isServerError(final Throwable e) {
        return ((e instanceof HttpException) || (e instanceof NonNetException)) && isApiErrorAutoToast();
    }

    /** 统一弹出提示语；子类可覆盖 */
    protected boolean isBizCommonToast(final int code) {
        // Default true, so every business error toasts. Returning false keeps the onBusinessError
        // callback but drops the toast.
        return true;
    }

    protected boolean isSupportLogin(){
        return true;
    }

    //只做第一级别解析
    protected abstract void success(B t);

    /**
     * 服务端业务错误时会回调该方法
     */
    protected abstract void onBusinessError(final int code, final String errorMsg, B t);

    /**
     * 请求过程中遇到的异常(比如断网)
     */
    protected abstract void onApiError(final int code, final String errMsg, final Throwable throwable);

}

/*
 * Named business status codes read from API responses; ResultObserver compares them to decide
 * between success, login error and toast handling.
 */
package com.jalvabex.hybrid.android.library.net;

public enum ApiStatusCode {


    LOGIN_ERROR_JAVA(1200), //java系统需要重新登录的错误码

    SUCCESS_CODE_JAVA(0), //成功

    LOGIN_ERROR_RUBY(401), //ruby 系统需要重新登录的错误码

    SUCCESS_CODE_RUBY(200), //成功

    ERROR_UNKNOWN(-1),//没有错误码的未知错误

    ERROR_TOAST(1),//需要toast提示的错误

    ERROR_DATA(9000),//请求返回的内容为空

    ERROR_JSON(-2),//数据序列化异常

    ERROR_NOT_REGISTER(1154); //未账号密码未注册


    ApiStatusCode(int code) {
        this.statusCode = code;
    }

    private int statusCode;

    public int getApiStatusCode() {
        return statusCode;
    }
}

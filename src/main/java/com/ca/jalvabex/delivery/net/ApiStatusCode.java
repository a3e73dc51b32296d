package com.ca.jalvabex.delivery.net;

/**
 * 业务返回的状态码，包括登录拦截的状态码；定义在这里；
 * 所以 ApiStatusCode 同 net sdk 中定义的 StatusCode 不是同个的东西
 */
public enum ApiStatusCode {

    LOGIN_ERROR_JAVA(1200), // java后台，登录异常
    LOGIN_ERROR_JAVA_A(1311), // java后台，登录异常
    LOGIN_ERROR_JAVA_B(1340), // java后台，登录异常
    SUCCESS_CODE_JAVA(0), // java接口返回成功
    LOGIN_ERROR_RUBY(401), // ruby接口返回的登录拦截401
    SUCCESS_CODE_RUBY(200), // ruby后台成功，默认
    ERROR_UNKNOWN(-1), // 未知异常
    ERROR_TOAST(1), // 全局消息，只toast
    ERROR_DATA(9000), // 后台返回数据data为空
    ERROR_JSON(-2), // JSON 解释异常
    ERROR_NOT_REGISTER(1154), // 没有注册
    ERROR_CANCEl_ORDER(1002); // 订单取餐后取消

    private int statusCode;

    ApiStatusCode(int code) {
        this.statusCode = code;
    }

    /**
     * Returns the raw code that ResultObserver compares with the response's getCode(). Only the
     * Java success code, the login codes (three Java, one ruby) and ERROR_TOAST are checked there.
     */
    public int getApiStatusCode(){
        return statusCode;
    }

}

/*
 * Numeric response codes. BizResultCallback treats 0 as success and 1 as a toast message;
 * BusinessErrorHunter lists the LOGIN codes as login errors and 2110 as the captcha code.
 */
package com.ca.jalvabex.delivery.common

enum class ApiStatusCode(val code: Int) {
    SUCCESS_CODE_JAVA(0),

    /**
     * 定制的错误码
     *
     */
    ERROR_UNKNOWN(-1),
    ERROR_TOAST(1),
    ERROR_JSON(-2),
    ERROR_DATA_NULL(-3),

    /**
     * 静默错误码
     */
    SILENCE_CODE_JAVA(-999),

    LOGIN_ERROR_JAVA(1200),
    LOGIN_ERROR_JAVA_1220(1220),
    LOGIN_ERROR_JAVA_1311(1311),
    LOGIN_ERROR_JAVA_1312(1312),
    LOGIN_ERROR_JAVA_1340(1340),
    LOGIN_ERROR_JAVA_1154(1154),
    LOGIN_ERROR_JAVA_1155(1155),
    CAPTCHA_CODE(2110);
}

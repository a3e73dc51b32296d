package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the login state of this process.
 */
public enum StatusCode {
    UNLOGIN(1, false),
    LOGINED(2, false),
    /** A login with an empty account or token was refused; the SDK will not retry by itself. */
    PWD_ERROR(3, true);

    private final int value;
    private final boolean wontAutoLogin;

    StatusCode(int value, boolean wontAutoLogin) {
        this.value = value;
        this.wontAutoLogin = wontAutoLogin;
    }

    public int getValue() {
        return value;
    }

    public boolean wontAutoLogin() {
        return wontAutoLogin;
    }
}

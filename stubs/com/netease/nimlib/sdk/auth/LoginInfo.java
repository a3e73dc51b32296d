package com.netease.nimlib.sdk.auth;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the account and token used to log in.
 */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}

package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * login and logout. A login with a non-empty account and token succeeds, makes that account the
 * current one and sets the status to LOGINED; an empty account or token fails with code 302 and
 * status PWD_ERROR. The status observers are told either way.
 */
public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}

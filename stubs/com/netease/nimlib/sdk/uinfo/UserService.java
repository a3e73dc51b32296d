package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * users' profiles. Served by the in-memory com.netease.nimlib.standin.NimStore, which keeps the
 * profiles NimStandIn gives it.
 */
public interface UserService {
    /** The profile of account, or null if none is known. */
    NimUserInfo getUserInfo(String account);

    /** The profiles of those of the accounts that have one; fails with code 408 when not logged in. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}

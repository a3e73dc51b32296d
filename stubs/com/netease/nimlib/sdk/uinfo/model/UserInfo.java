package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a user's public profile (the app's user info provider supplies it).
 */
public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}

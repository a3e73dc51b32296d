package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a user profile with an extension string.
 */
public interface NimUserInfo extends UserInfo {
    String getExtension();
}

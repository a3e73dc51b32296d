package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the kind of conversation; None is used to clear the chatting account.
 */
public enum SessionTypeEnum {
    None,
    P2P
}

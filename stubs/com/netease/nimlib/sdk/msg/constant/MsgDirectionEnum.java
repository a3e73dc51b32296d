package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * whether a message was sent (Out) or received (In) by the current account.
 */
public enum MsgDirectionEnum {
    Out,
    In
}

package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the sending state of a message.
 */
public enum MsgStatusEnum {
    sending,
    success,
    fail
}

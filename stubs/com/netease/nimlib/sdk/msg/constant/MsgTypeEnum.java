package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the kind of message.
 */
public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    tip,
    custom,
    robot
}

package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the state of a message's attachment file: def (not fetched), transferred (file on disk), fail.
 */
public enum AttachStatusEnum {
    def,
    transferred,
    fail
}

package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * which side of the anchor a history query reads: older or newer messages.
 */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}

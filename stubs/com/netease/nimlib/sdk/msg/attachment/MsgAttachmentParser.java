package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * turns a custom attachment's JSON back into an attachment object.
 */
public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}

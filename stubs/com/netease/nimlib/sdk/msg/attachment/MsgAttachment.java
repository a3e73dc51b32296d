package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the payload of a non-text message. Serializable, as the message that holds it is.
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}

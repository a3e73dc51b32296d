package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimMessage;

import java.io.File;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * builds outgoing messages of the current account for session sessionId (the peer's account for
 * P2P). A new message has a fresh uuid, the current time, direction Out and status sending.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return NimMessage.outgoing(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return createImageMessage(sessionId, sessionType, file, null);
    }

    /** The file stays where it is; the attachment reads its size and bounds. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return NimMessage.outgoing(sessionId, sessionType, MsgTypeEnum.image, null, new ImageAttachment(file, displayName));
    }

    /** A local notice line; set its content, then save it with saveMessageToLocal. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return NimMessage.outgoing(sessionId, sessionType, MsgTypeEnum.tip, null, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return NimMessage.outgoing(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /** A message that is never stored: an anchor at the given time for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        NimMessage anchor = NimMessage.outgoing(sessionId, sessionType, MsgTypeEnum.undef, null, null);
        anchor.setTime(time);
        return anchor;
    }
}

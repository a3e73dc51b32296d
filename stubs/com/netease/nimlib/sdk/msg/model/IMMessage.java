package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a chat message. Serializable, since it travels in Intent extras. Built by MessageBuilder.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage other);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    long getTime();

    String getContent();

    void setContent(String content);

    /** True once the peer has read this (outgoing) message. */
    boolean isRemoteRead();

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum status);

    void setConfig(CustomMessageConfig config);

    void setRemoteExtension(Map<String, Object> remoteExtension);

    void setPushContent(String pushContent);

    void setPushPayload(Map<String, Object> pushPayload);

    MsgThreadOption getThreadOption();
}

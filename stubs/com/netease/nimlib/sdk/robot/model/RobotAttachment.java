package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the attachment of a robot message (type MsgTypeEnum.robot).
 */
public interface RobotAttachment extends MsgAttachment {
    boolean isRobotSend();

    String getFromRobotAccount();
}

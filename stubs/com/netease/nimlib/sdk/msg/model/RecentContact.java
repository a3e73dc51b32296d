package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * one conversation of the current account, as shown in a conversation list: the peer, the
 * unread count and a summary of the latest message.
 */
public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    String getContent();

    long getTime();
}

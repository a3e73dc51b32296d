package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * per-message options; enableUnreadCount = false keeps the message from raising the unread count.
 */
public class CustomMessageConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean enableUnreadCount = true;
}

/*
 * Carries the unread query result, a read flag and an unread message count. The latest-message use
 * case copies both values onto its own bean.
 */
package com.ca.jalvabex.delivery.im.net;

import java.io.Serializable;

/**
 * @describe : 查询是否有 未读消息 和 未读消息标记
 */
public class SysMsgUnreadBean implements Serializable {
    /**
     * 是否已读
     */
    private boolean readStatus;
    /**
     * 未读数量
     */
    private int unreadCount;

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

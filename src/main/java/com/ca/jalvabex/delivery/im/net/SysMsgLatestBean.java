/*
 * Serializable response for the latest system message: id, title, content, creation time, read
 * flag and unread count. Only the read flag and the count have setters, so only those two can be
 * changed after the object is filled.
 */
package com.ca.jalvabex.delivery.im.net;

import java.io.Serializable;

/**
 * @describe : 最新一条 系统消息, 合并了 未读消息 的情况
 */
public class SysMsgLatestBean implements Serializable {
    private String id;
    private String title;
    private String latestContent;
    private String createdAt;
    /**
     * A boolean here, while SysMsgRow keeps its read status as an int.
     */
    private boolean readStatus;
    private int unreadCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public String getCreatedAt() {
        return createdAt;
    }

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

/*
 * Mutable row model for the system message list. It holds the display title, content, time, a
 * link, an unread count and ext data next to a SysMsgRow.
 */
package com.ca.jalvabex.delivery.im.model;

import com.ca.jalvabex.delivery.im.net.SysMsgRow;

/**
 * @describe : 系统消息 列表的一行
 */
public class SysMsgItemModel {
    private SysMsgRow sysMsgRow;
    private String title;
    private String content;
    private String time;
    private String link;
    /**
     * An int, unlike the string badge of MineMsgItemModel, so it defaults to 0.
     */
    private int unreadCount;
    /**
     * Same type as the ext field of SysMsgRow.
     */
    private SysMsgExtModel ext;

    public SysMsgRow getSysMsgRow() {
        return sysMsgRow;
    }

    public void setSysMsgRow(SysMsgRow sysMsgRow) {
        this.sysMsgRow = sysMsgRow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public SysMsgExtModel getExt() {
        return ext;
    }

    public void setExt(SysMsgExtModel ext) {
        this.ext = ext;
    }
}

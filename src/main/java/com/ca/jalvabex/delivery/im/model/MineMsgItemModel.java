/*
 * Generic row model for the My Messages list. The type is fixed at construction. Title, content,
 * time, badge text and avatar URL are display strings, and data holds the source object of type T.
 * MineMsgListDiffUtil matches rows by type and title, then compares the display strings.
 */
package com.ca.jalvabex.delivery.im.model;

/**
 * @describe : 我的消息 列表的一行; type 为 "system" 或 "im", data 为 系统消息 或 IM 会话
 */
public class MineMsgItemModel<T> {
    private final String type;
    private String title;
    private String content;
    private String time;
    private String unreadCount;
    private String headerUrl;
    private T data;

    public MineMsgItemModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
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

    /**
     * The badge text: null, a count, or "99+".
     */
    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The badge as a number; "99+" counts as 99, no badge as 0.
     */
    public int getUnreadCountInt() {
        if (unreadCount == null) {
            return 0;
        }
        try {
            // Only plus signs are stripped before parsing. For example, "7" gives 7, while text
            // such as "new" fails to parse and the catch returns 0.
            return Integer.parseInt(unreadCount.replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Serializable, read-only system message in the form SysMsgListBean lists it: id, title, content,
 * creation time, link, read status and ext data.
 */
package com.ca.jalvabex.delivery.im.net;

import com.ca.jalvabex.delivery.im.model.SysMsgExtModel;

import java.io.Serializable;

/**
 * @describe : 一条 系统消息; readStatus 1 为已读
 */
public class SysMsgRow implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createdAt;
    private String link;
    /**
     * An int flag that is 0 when the field was never filled.
     */
    private int readStatus;
    private SysMsgExtModel ext;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLink() {
        return link;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public SysMsgExtModel getExt() {
        return ext;
    }
}

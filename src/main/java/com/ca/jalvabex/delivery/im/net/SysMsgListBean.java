/*
 * Serializable, read-only page of system messages: the rows, the page number and whether another
 * page follows.
 */
package com.ca.jalvabex.delivery.im.net;

import java.io.Serializable;
import java.util.List;

/**
 * @describe : 系统消息 分页结果
 */
public class SysMsgListBean implements Serializable {
    private List<SysMsgRow> rows;
    private int pageNum;
    private boolean hasNext;

    public List<SysMsgRow> getRows() {
        return rows;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}

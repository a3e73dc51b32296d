/*
 * BaseRequest carrying the page size and page number for the system message list. Both are ints
 * and are 0 until set.
 */
package com.ca.jalvabex.delivery.im.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

/**
 * @describe : 系统消息 列表 分页参数
 */
public class SysMsgListRequest extends BaseRequest {
    private int pageSize;
    private int pageNum;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}

/*
 * BaseRequest holding the id of the system message to mark as read.
 */
package com.ca.jalvabex.delivery.im.net;

import com.ca.jalvabex.delivery.base.request.BaseRequest;

/**
 * @describe : 标记 系统消息 为已读 的参数
 */
public class SysMsgReadRequest extends BaseRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

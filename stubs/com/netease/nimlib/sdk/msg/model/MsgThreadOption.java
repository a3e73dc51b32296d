package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the reply thread of a message: the client id (uuid) of the thread's first message, or "" when
 * the message is not a reply.
 */
public class MsgThreadOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String threadMsgIdClient = "";

    public String getThreadMsgIdClient() {
        return threadMsgIdClient;
    }

    public void setThreadMsgIdClient(String threadMsgIdClient) {
        this.threadMsgIdClient = threadMsgIdClient == null ? "" : threadMsgIdClient;
    }
}

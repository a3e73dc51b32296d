package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a read receipt: the peer of session sessionId has read the current account's messages up to time.
 */
public class MessageReceipt {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}

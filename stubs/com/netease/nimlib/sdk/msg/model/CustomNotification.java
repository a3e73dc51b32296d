package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a custom (non-message) notification sent by an account; content is its JSON payload.
 */
public class CustomNotification {
    private final String fromAccount;
    private final String sessionId;
    private final long time;
    private final String content;

    public CustomNotification(String fromAccount, String sessionId, long time, String content) {
        this.fromAccount = fromAccount;
        this.sessionId = sessionId;
        this.time = time;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

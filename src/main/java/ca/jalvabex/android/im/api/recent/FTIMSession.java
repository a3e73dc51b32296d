/*
 * Read-only wrapper over a NIM recent contact plus optional peer info; each contact getter
 * tolerates a null contact, returning null, or 0 for time and unread count.
 */
package ca.jalvabex.android.im.api.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 一个最近会话
 */
public class FTIMSession {
    private final RecentContact recentContact;
    private final SessionInfo sessionInfo;

    public FTIMSession(RecentContact recentContact, SessionInfo sessionInfo) {
        this.recentContact = recentContact;
        this.sessionInfo = sessionInfo;
    }

    public String getContactId() {
        return recentContact == null ? null : recentContact.getContactId();
    }

    /**
     * The raw contact, which deleteSession needs and checks for null before deleting.
     */
    public RecentContact getRecentContact() {
        return recentContact;
    }

    /**
     * Null until the peer's profile is known.
     */
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public String getContent() {
        return recentContact == null ? null : recentContact.getContent();
    }

    public long getTime() {
        return recentContact == null ? 0 : recentContact.getTime();
    }

    public int getUnreadCount() {
        return recentContact == null ? 0 : recentContact.getUnreadCount();
    }
}

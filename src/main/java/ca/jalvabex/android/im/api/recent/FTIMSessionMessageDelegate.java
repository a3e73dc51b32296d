/*
 * Receives the sessions converted from each recent-contact change.
 */
package ca.jalvabex.android.im.api.recent;

import java.util.List;

/**
 * 最近会话变化回调
 */
public interface FTIMSessionMessageDelegate {
    void sessionMessageDidChange(List<FTIMSession> sessions);
}

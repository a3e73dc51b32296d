/*
 * Hands all sessions to a consumer, adds or removes a delegate for session changes, and deletes
 * one session.
 */
package ca.jalvabex.android.im.api.recent;

import java.util.List;
import java.util.function.Consumer;

/**
 * 最近会话入口
 */
public interface IRecentSessionManager {
    void fetchAllSessions(Consumer<List<FTIMSession>> consumer);

    void addSessionMessageChanges(FTIMSessionMessageDelegate delegate);

    void removeSessionMessageChanges(FTIMSessionMessageDelegate delegate);

    void deleteSession(FTIMSession session);
}

package ca.jalvabex.android.im.business.uinfo;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The open chat screens, by session id: the account, where the screen was opened from and
 * whether it is visible.
 */
public class CurrentSessionManager {
    private static final Map<String, SessionBean> sessions = new HashMap<>();

    public static synchronized void addSession(String sessionId, SessionBean bean) {
        sessions.put(sessionId, bean);
    }

    /** Forgets the session's entry; a screen starting for it registers a new one. */
    public static synchronized SessionBean popSession(String sessionId) {
        return sessions.remove(sessionId);
    }

    public static synchronized void updateVisibilitySession(String sessionId, boolean visible) {
        SessionBean bean = sessions.get(sessionId);
        if (bean != null) {
            bean.visible = visible;
        }
    }

    /** Removes the entry only if it still belongs to that screen. */
    public static synchronized void deleteSession(String sessionId, Activity activity) {
        SessionBean bean = sessions.get(sessionId);
        if (bean != null && bean.activity == activity) {
            sessions.remove(sessionId);
        }
    }

    public static synchronized SessionBean getSession(String sessionId) {
        return sessions.get(sessionId);
    }

    public static class SessionBean {
        public final String account;
        public final String pageFrom;
        public boolean visible;
        public final Activity activity;

        public SessionBean(String account, String pageFrom, boolean visible, Activity activity) {
            this.account = account;
            this.pageFrom = pageFrom;
            this.visible = visible;
            this.activity = activity;
        }
    }
}

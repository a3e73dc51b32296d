/*
 * Process-wide singleton that routes the app's IM calls to FTIMSDKManager and its recent-session
 * manager. init starts the SDK, and addInitObserve logs the start-up result. autoLogin sets the
 * SDK host to the configured API domain and then logs in with the courier's profile from
 * ConfigManager. The remaining methods pass chat, session, unread-count and user-info calls
 * through unchanged.
 */
package com.ca.jalvabex.delivery.im.widget;

import android.app.Application;

import ca.jalvabex.android.im.api.FTIMSDKConfig;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.model.LoginData;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.FTIMSession;
import ca.jalvabex.android.im.api.recent.FTIMSessionMessageDelegate;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The app's bridge to the IM SDK.
 */
public class ImSdkHelper {
    private static final String TAG = "ImSdkHelper";

    private static final ImSdkHelper instance = new ImSdkHelper();

    public static ImSdkHelper getInstance() {
        return instance;
    }

    private ImSdkHelper() {
    }

    public void init(Application application) {
        FTIMSDKManager.getInstance().initialize(application, new FTIMSDKConfig(false));
    }

    /**
     * A failed IM start-up is reported to Sentry.
     */
    public void addInitObserve() {
        // Every result is logged. A failure goes straight to SentryMetrics rather than through
        // SentryHelper, so SentryHelper's black list does not filter this event.
        FTIMSDKManager.getInstance().setIMInitListener(success -> {
            FtLogger.d(TAG, "im init " + success);
            if (!success) {
                SentryMetrics.catchEvent("Im", "imInitFail", "imInitFail");
            }
        });
    }

    public void setLocal(Locale locale) {
        FTIMSDKManager.getInstance().setLocal(locale);
    }

    public boolean isLogin(String userId) {
        return FTIMSDKManager.getInstance().isLogin(userId);
    }

    public void startChat(String orderSn, String sessionId, String joinPoint) {
        FTIMSDKManager.getInstance().startChat(orderSn, sessionId, joinPoint);
    }

    /**
     * Logs in with the courier's id, name and avatar held by ConfigManager, against the IM server
     * at the page's API domain.
     */
    public void autoLogin() {
        ConfigManager config = ConfigManager.getInstance();
        // The IM server sits behind the API domain the page gave in its configuration.
        FTIMSDKManager.getInstance().setIMSDKHost(config.getApi_domain());
        // The user id, name and avatar are read from ConfigManager at the moment of the call, so a
        // later login uses whatever values it holds then.
        FTIMSDKManager.getInstance().autoLogin(new LoginData(config.getUserId(), config.getDelivererName(), config.getDelivererAvatar()));
    }

    public void loginOut() {
        FTIMSDKManager.getInstance().loginOut();
    }

    /**
     * The consumer receives the session list from the recent-session manager. The thread it runs
     * on is decided by the SDK.
     */
    public void fetchAllIMMessageSession(Consumer<List<FTIMSession>> consumer) {
        FTIMSDKManager.getInstance().getIRecentSessionManager().fetchAllSessions(consumer);
    }

    public void userInfo(String accountId, IUserInfoListener listener) {
        FTIMSDKManager.getInstance().userInfo(accountId, listener);
    }

    /**
     * A delegate added here keeps getting session changes until the same object is passed to
     * removeSessionMessageChanges.
     */
    public void addSessionMessageChanges(FTIMSessionMessageDelegate delegate) {
        FTIMSDKManager.getInstance().getIRecentSessionManager().addSessionMessageChanges(delegate);
    }

    public void removeSessionMessageChanges(FTIMSessionMessageDelegate delegate) {
        FTIMSDKManager.getInstance().getIRecentSessionManager().removeSessionMessageChanges(delegate);
    }

    public int getTotalUnreadCount() {
        return FTIMSDKManager.getInstance().getTotalUnreadCount();
    }

    /**
     * Deletion goes through the recent-session manager. Lists already fetched are not changed by
     * this call.
     */
    public void deleteSession(FTIMSession session) {
        FTIMSDKManager.getInstance().getIRecentSessionManager().deleteSession(session);
    }
}

/*
 * Singleton facade the host app calls to set up the IM layer, log a user in, open chats and read
 * conversations. Most calls copy their values into static BusinessOptions or ListenerWrapper
 * fields, which other IM classes read, and the login work goes to one LoginWrapper. initialize
 * should run first: it stores the Application that saving the locale and setting up the network
 * client need, and a locale set earlier is saved when it runs. onClear and loginOut drop the login
 * data and unregister every recent-session observer, but keep the Application, locale and host
 * listeners.
 */
package ca.jalvabex.android.im.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.jalvabex.android.im.api.model.ClientType;
import ca.jalvabex.android.im.api.model.LoginData;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.FTIMSession;
import ca.jalvabex.android.im.api.recent.FTIMSessionMessageDelegate;
import ca.jalvabex.android.im.api.recent.IRecentSessionManager;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.api.wrapper.LoginWrapper;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;
import ca.jalvabex.android.im.business.preference.SPForeverUtil;
import ca.jalvabex.android.im.business.uinfo.UserInfoHelper;
import ca.jalvabex.android.im.common.net.CommonNetWorkRequiredInfo;
import ca.jalvabex.android.im.common.net.NetClient;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The IM SDK's entry for the host app, over NetEase NIM.
 */
public class FTIMSDKManager implements ISDKManager {
    /**
     * Preference key under which the chosen locale's language string is saved.
     */
    private static final String KEY_IM_LANGUAGE_LOCALE = "KEY_IM_LANGUAGE_LOCALE";

    /**
     * Created eagerly with the class; the private constructor leaves this as the only instance.
     */
    private static final FTIMSDKManager instance = new FTIMSDKManager();

    /**
     * Null until initialize runs; setLocal and setIMSDKHost check it before writing preferences or
     * setting up the network client.
     */
    private Application application;
    private IDataProvider dataProvider;
    private String imSdkHost;
    /**
     * Kept so that a locale chosen before initialize can still be saved once initialize runs.
     */
    private Locale locale;
    private LoginData loginData;
    private final LoginWrapper loginWrapper = new LoginWrapper();
    private final RecentSessionManager recentSessionManager = new RecentSessionManager();

    public static FTIMSDKManager getInstance() {
        return instance;
    }

    private FTIMSDKManager() {
    }

    @Override
    public IRecentSessionManager getIRecentSessionManager() {
        return recentSessionManager;
    }

    @Override
    public void initialize(Application app, FTIMSDKConfig ftImsdkConfig) {
        // Stored before anything else, since saveLocale below writes preferences through this
        // Application.
        application = app;
        // The host is the courier app: its users chat as the order's rider.
        BusinessOptions.personRoleEnum = PersonRoleEnum.HORSE_MAN;
        FTUIKit.init(app);
        loginWrapper.init();
        // A locale from an earlier setLocal was only kept in memory until now, so save it here.
        if (locale != null) {
            saveLocale(locale);
        }
    }

    @Override
    public void autoLogin(LoginData loginData) {
        this.loginData = loginData;
        // The user reaches BusinessOptions and the login state is reset before loginUser is
        // called.
        setUser(loginData);
        loginWrapper.resetState();
        loginWrapper.loginUser();
    }

    /**
     * A null user id becomes an empty string, so BusinessOptions.userId is never null after this;
     * a null name or header URL is stored as it is.
     */
    private static void setUser(LoginData loginData) {
        BusinessOptions.userId = loginData.getUserId() == null ? "" : loginData.getUserId();
        BusinessOptions.displayName = loginData.getDisplayName();
        BusinessOptions.headerUrl = loginData.getHeaderUrl();
    }

    @Override
    public void userInfo(String accountId, IUserInfoListener listener) {
        UserInfoHelper.getUserInfoData(accountId, listener);
    }

    @Override
    public void onClear() {
        loginData = null;
        loginWrapper.onClear();
        recentSessionManager.clear();
    }

    /**
     * Stored for the IM screens, which read it when they attach their context.
     */
    @Override
    public void setLocal(Locale locale) {
        this.locale = locale;
        BusinessOptions.locale = locale;
        // BusinessOptions.locale changes at once, but saving needs the Application, so before
        // initialize the locale waits in the field for initialize to save it.
        if (application != null) {
            saveLocale(locale);
        }
    }

    private void saveLocale(Locale locale) {
        SPForeverUtil.setValue(application, KEY_IM_LANGUAGE_LOCALE, LanguageTypeEnum.getLanguageStr(locale));
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public boolean setIMSDKHost(String host) {
        // TextUtils.isEmpty covers both null and the empty string; either returns false and leaves
        // the earlier host in place.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        imSdkHost = host;
        BusinessOptions.baseUrl = host;
        // Without an Application only the base URL changes; the network client is not set up by
        // this call.
        if (application != null) {
            NetClient.getInstance().init(application, new CommonNetWorkRequiredInfo());
        }
        return true;
    }

    /**
     * True when NIM is logged in with the account registered for this user.
     */
    @Override
    public boolean isLogin(String token) {
        return loginWrapper.isLogin(token);
    }

    /** The kind of app this IM user chats from. */
    public Integer getClientType() {
        // The rider role gives HORSE_MAN's 3; any other role, null included, gives CUSTOMER's 1,
        // so CB's 2 never comes from here.
        return PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)
                ? ClientType.HORSE_MAN.getClientType() : ClientType.CUSTOMER.getClientType();
    }

    /**
     * These listener setters write static fields, so a listener outlives onClear and loginOut
     * until another one is set.
     */
    @Override
    public void setBuriedPointListener(IBuriedPointCallback burieListener) {
        ListenerWrapper.buriedPointCallback = burieListener;
    }

    @Override
    public void loginOut() {
        // Goes beyond onClear: it also logs out of the UI kit and removes the stored login info
        // before the in-memory clear.
        FTUIKit.logout();
        UserInfoHelper.removeLoginInfo();
        onClear();
    }

    @Override
    public void setIActionEventProvider(IActionEventProvider actionEventProvider) {
        ListenerWrapper.actionEventProvider = actionEventProvider;
    }

    @Override
    public void setIMInitListener(IIMInitStateListener listener) {
        ListenerWrapper.imInitStateListener = listener;
    }

    @Override
    public void setTrackExceptionListener(TrackExceptionListener trackExceptionListener) {
        ListenerWrapper.trackExceptionListener = trackExceptionListener;
    }

    /**
     * Unread messages over all the current account's conversations.
     */
    public int getTotalUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    @Override
    public void startChat(@NonNull String userId, @NonNull String sessionId, String joinPoint) {
        // userId carries the order number; with a session id the chat opens at once and the IM
        // login runs behind it, else the login comes first and the order gives the peer.
        BusinessOptions.pageFrom = joinPoint == null ? "" : joinPoint;
        // TextUtils.isEmpty sends both null and empty session ids to the login-first path, which
        // passes no start-chat callback.
        if (TextUtils.isEmpty(sessionId)) {
            loginWrapper.loginUserWithCallback(userId, null);
        } else {
            loginWrapper.loginUserExact(userId, sessionId);
        }
    }

    @Deprecated
    @Override
    public void startChat(@NonNull String userId, @NonNull String sessionId, OnStartChatCallback onStartChatCallback) {
        loginWrapper.loginUserWithCallback(userId, onStartChatCallback);
    }

    @Deprecated
    @Override
    public void startChatFromRecent(@NonNull String userId, @NonNull String sessionId, OnStartChatCallback onStartChatCallback) {
        loginWrapper.loginUserWithSessionId(sessionId, onStartChatCallback);
    }

    /**
     * The current account's NIM conversations.
     */
    private static class RecentSessionManager implements IRecentSessionManager {
        /**
         * Maps each delegate to the NIM observer made for it, so the same observer object can be
         * passed when unregistering; the synchronized methods guard this map.
         */
        private final Map<FTIMSessionMessageDelegate, Observer<List<RecentContact>>> observers = new HashMap<>();

        @Override
        public void fetchAllSessions(Consumer<List<FTIMSession>> consumer) {
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> result, Throwable exception) {
                    // A null result reaches the consumer as an empty list through toSessions.
                    consumer.accept(toSessions(result));
                }
            });
        }

        @Override
        public synchronized void addSessionMessageChanges(FTIMSessionMessageDelegate delegate) {
            // Null and already registered delegates are ignored, so one delegate never has two
            // observers and never gets the same change twice.
            if (delegate == null || observers.containsKey(delegate)) {
                return;
            }
            // Each change is converted to sessions without peer info before the delegate sees it.
            Observer<List<RecentContact>> observer = contacts -> delegate.sessionMessageDidChange(toSessions(contacts));
            observers.put(delegate, observer);
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
        }

        @Override
        public synchronized void removeSessionMessageChanges(FTIMSessionMessageDelegate delegate) {
            Observer<List<RecentContact>> observer = observers.remove(delegate);
            if (observer != null) {
                NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
            }
        }

        @Override
        public void deleteSession(FTIMSession session) {
            // A null session, or one without a contact, is skipped.
            if (session != null && session.getRecentContact() != null) {
                NIMClient.getService(MsgService.class).deleteRecentContact(session.getRecentContact());
            }
        }

        synchronized void clear() {
            // Each observer is unregistered from NIM before the map is emptied, so no delegate
            // hears changes after the clear.
            for (Observer<List<RecentContact>> observer : observers.values()) {
                NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
            }
            observers.clear();
        }

        private static List<FTIMSession> toSessions(List<RecentContact> contacts) {
            // Always a new list, empty for null input; every session gets a null SessionInfo, so
            // peer names are not filled here.
            List<FTIMSession> sessions = new ArrayList<>();
            if (contacts != null) {
                for (RecentContact contact : contacts) {
                    sessions.add(new FTIMSession(contact, null));
                }
            }
            return sessions;
        }
    }
}

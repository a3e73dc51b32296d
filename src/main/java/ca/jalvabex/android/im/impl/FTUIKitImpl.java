/*
 * Static holder of the IM kit's process-wide state: application context, business options, the
 * logged-in account, session and recent-list customisations, message row registrations and the
 * user-info provider. init must run before the rest is relied on. It stores the application
 * context, starts the network client, registers the custom attachment parser and three
 * attachment-to-row mappings, and then sets initComplete. login wraps NIM's login so that a
 * success records the account before reaching the caller. startP2PSession opens the chat through
 * startChatting and FTMessageActivity with the shared P2P customisation. Every field is static, so
 * all callers share one copy.
 */
package ca.jalvabex.android.im.impl;

import android.content.Context;

import ca.jalvabex.android.im.api.model.SimpleCallback;
import ca.jalvabex.android.im.api.model.main.CustomPushContentProvider;
import ca.jalvabex.android.im.api.model.main.OnlineStateChangeObservable;
import ca.jalvabex.android.im.api.model.main.OnlineStateContentProvider;
import ca.jalvabex.android.im.api.model.recent.RecentCustomization;
import ca.jalvabex.android.im.api.model.session.SessionCustomization;
import ca.jalvabex.android.im.api.model.session.SessionEventListener;
import ca.jalvabex.android.im.api.model.user.IUserInfoProvider;
import ca.jalvabex.android.im.api.model.user.UserInfoObservable;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.session.activity.FTMessageActivity;
import ca.jalvabex.android.im.business.session.module.IMultiRetweetMsgCreator;
import ca.jalvabex.android.im.business.session.module.MsgForwardFilter;
import ca.jalvabex.android.im.business.session.module.MsgRevokeFilter;
import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderBase;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderCustomerCompleteOrder;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderCustomerTip;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderHorsemanOrder;
import ca.jalvabex.android.im.business.session.viewholder.attachment.CompleteOrderCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.TipCustomerAttachment;
import ca.jalvabex.android.im.common.net.CommonNetWorkRequiredInfo;
import ca.jalvabex.android.im.common.net.NetClient;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM kit's state behind FTUIKit: context, options, current account, customisations, the
 * user-info provider, and the entry to the chat screen.
 */
public class FTUIKitImpl {
    /**
     * Application context stored by init; null until init runs.
     */
    private static Context context;
    private static BusinessOptions options = new BusinessOptions();
    /**
     * Default provider backed by NIM's user service; init replaces it only when given a non-null
     * provider.
     */
    private static IUserInfoProvider userInfoProvider = new NimUserInfoProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static OnlineStateContentProvider onlineStateContentProvider;
    /**
     * volatile so a write from setAccount or logout is visible to getAccount on any thread.
     */
    private static volatile String account;
    /**
     * Set only at the end of init and never cleared by logout.
     */
    private static boolean initComplete;
    private static boolean earPhoneModeEnable = true;

    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static CustomPushContentProvider customPushContentProvider;
    /**
     * The P2P customisation starts as an empty SessionCustomization, while the team one starts
     * null. Callers of getCommonTeamSessionCustomization must therefore handle null.
     */
    private static SessionCustomization commonP2PSessionCustomization = new SessionCustomization();
    private static SessionCustomization commonTeamSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static IMultiRetweetMsgCreator multiRetweetMsgCreator;
    /**
     * Maps an attachment class to the row class that draws it. Lookup is by exact class, so a
     * subclass of a registered attachment finds no entry. Registering the same attachment class
     * again replaces the earlier row.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgItemViewHolders = new HashMap<>();
    /**
     * Every registered tip row is kept, but getTipMsgViewHolder returns only the last one added.
     */
    private static final List<Class<? extends MsgViewHolderBase>> tipMsgViewHolders = new ArrayList<>();

    public static void init(Context ctx) {
        init(ctx, new BusinessOptions(), null);
    }

    public static void init(Context ctx, BusinessOptions options) {
        init(ctx, options, null);
    }

    public static void init(Context ctx, IUserInfoProvider userInfoProvider) {
        init(ctx, new BusinessOptions(), userInfoProvider);
    }

    /**
     * Keeps the context and options, points the IM network client at BusinessOptions.baseUrl,
     * registers the parser of the kit's custom messages with NIM and the rows that show them.
     */
    public static void init(Context ctx, BusinessOptions businessOptions, IUserInfoProvider provider) {
        // Keeps the application context rather than the passed one, so this static field does not
        // hold an Activity beyond its life.
        context = ctx.getApplicationContext();
        // A null options argument falls back to defaults, so getOptions never returns null after
        // init.
        options = businessOptions == null ? new BusinessOptions() : businessOptions;
        if (provider != null) {
            userInfoProvider = provider;
        }
        NetClient.getInstance().init(context, new CommonNetWorkRequiredInfo());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Calling init again repeats these three registrations. put replaces the entries, so the
        // map does not grow, but any row the host registered earlier for these attachment classes
        // is overwritten.
        registerMsgItemViewHolder(OrderCustomerAttachment.class, MsgViewHolderHorsemanOrder.class);
        registerMsgItemViewHolder(CompleteOrderCustomerAttachment.class, MsgViewHolderCustomerCompleteOrder.class);
        registerMsgItemViewHolder(TipCustomerAttachment.class, MsgViewHolderCustomerTip.class);
        // Set last, so isInitComplete is true only after every step above has returned without
        // throwing.
        initComplete = true;
    }

    public static BusinessOptions getOptions() {
        return options;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        msgItemViewHolders.put(attach, viewHolder);
    }

    /** The row registered for messages with that attachment class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return msgItemViewHolders.get(attach);
    }

    /** The row of notice (tip) messages, or null for the plain row. */
    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        // Example: after registering rows A and then B, this returns B; with no rows registered it
        // returns null.
        return tipMsgViewHolders.isEmpty() ? null : tipMsgViewHolders.get(tipMsgViewHolders.size() - 1);
    }

    public static void registerMultiRetweetMsgCreator(IMultiRetweetMsgCreator creator) {
        multiRetweetMsgCreator = creator;
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolders.add(viewHolder);
    }

    /** NIM login; on success the account becomes the kit's current account. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // The future is returned so the caller can abort the pending login.
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The account is recorded before the caller's onSuccess runs, so getAccount
                // already returns it inside that callback.
                loginSuccess(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception leave the current account unchanged; with a null callback
                // the outcome is simply dropped.
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    public static void loginSuccess(String loginAccount) {
        setAccount(loginAccount);
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        // Cleared after asking NIM to log out; getAccount then returns the empty string.
        account = null;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    public static String getAccount() {
        // Never returns null: before login or after logout it gives an empty string, so callers
        // test for emptiness, not null.
        return account == null ? "" : account;
    }

    public static void startP2PSession(Context context, String account, String anchor, String anchorType) {
        startP2PSession(context, account, anchor, anchorType, null);
    }

    public static void startP2PSession(Context context, String account, String anchor, String anchorType, IMMessage anchorMsg) {
        startChatting(context, account, anchor, anchorType, SessionTypeEnum.P2P, commonP2PSessionCustomization, anchorMsg);
    }

    /** Opens the chat with account for the order anchor, opened from anchorType (the page). */
    public static void startChatting(Context context, String account, String anchor, String anchorType, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchorMsg) {
        FTMessageActivity.start(context, account, anchor, anchorType, customization, anchorMsg);
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static boolean enableOnlineState() {
        // Online state counts as enabled exactly when a content provider is set; passing null to
        // setOnlineStateContentProvider turns it off.
        return onlineStateContentProvider != null;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
    }

    public static boolean getEarPhoneModeEnable() {
        return earPhoneModeEnable;
    }

    /**
     * Used until the host sets a provider: the profiles NIM's user service holds, and
     * getUserInfoAsync fetches them from the NIM server.
     */
    private static final class NimUserInfoProvider implements IUserInfoProvider<NimUserInfo> {
        @Override
        public NimUserInfo getUserInfo(String account) {
            // May be null when NIM holds no profile for the account.
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public List<NimUserInfo> getUserInfo(List<String> accounts) {
            // Accounts without a profile are skipped, so the result can be shorter than the input
            // and its positions need not match. Example: for accounts a, b and c with no profile
            // for b, the list holds only the infos for a and c.
            List<NimUserInfo> infos = new ArrayList<>();
            for (String account : accounts) {
                NimUserInfo info = getUserInfo(account);
                if (info != null) {
                    infos.add(info);
                }
            }
            return infos;
        }

        @Override
        public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
            // Reuses the list fetch with a one-element list. Success needs both a success code and
            // a non-empty result. So a fetch that succeeds but returns nothing reports false with
            // a null info and the original code.
            getUserInfoAsync(Collections.singletonList(account), (success, infos, code) ->
                    callback.onResult(success && !infos.isEmpty(), infos.isEmpty() ? null : infos.get(0), code));
        }

        @Override
        public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<NimUserInfo>> callback) {
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                    // A null result becomes an empty list, so the single-account adapter above can
                    // call isEmpty safely without a null check. Success is judged by the code
                    // alone.
                    callback.onResult(code == CODE_SUCCESS, result == null ? new ArrayList<>() : result, code);
                }
            });
        }
    }
}

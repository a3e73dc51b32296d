/*
 * Static entry point to the IM UI kit: each method forwards to FTUIKitImpl, which holds the state,
 * so this class only shapes the public calls. Setup runs through one of the init overloads with
 * optional business options and user info provider; customizations, filters and view holders are
 * registered next, the login and account calls set the current user, and the start methods open a
 * chat screen. setAccount is the only method that adds logic of its own, reporting an empty
 * account before still passing it on.
 */
package ca.jalvabex.android.im.api;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.api.model.main.CustomPushContentProvider;
import ca.jalvabex.android.im.api.model.main.OnlineStateChangeObservable;
import ca.jalvabex.android.im.api.model.main.OnlineStateContentProvider;
import ca.jalvabex.android.im.api.model.recent.RecentCustomization;
import ca.jalvabex.android.im.api.model.session.SessionCustomization;
import ca.jalvabex.android.im.api.model.session.SessionEventListener;
import ca.jalvabex.android.im.api.model.user.IUserInfoProvider;
import ca.jalvabex.android.im.api.model.user.UserInfoObservable;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.session.module.IMultiRetweetMsgCreator;
import ca.jalvabex.android.im.business.session.module.MsgForwardFilter;
import ca.jalvabex.android.im.business.session.module.MsgRevokeFilter;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderBase;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.impl.FTUIKitImpl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Set;

/**
 * IM 客户端主要能力接口
 */
public class FTUIKit {
    /**
     * The four init overloads differ only in whether business options and a user info provider are
     * supplied; how omitted ones are handled is left to FTUIKitImpl.
     */
    public static void init(Context ctx) {
        FTUIKitImpl.init(ctx);
    }

    public static void init(Context ctx, BusinessOptions options) {
        FTUIKitImpl.init(ctx, options);
    }

    public static void init(Context ctx, IUserInfoProvider userInfoProvider) {
        FTUIKitImpl.init(ctx, userInfoProvider);
    }

    public static void init(Context ctx, BusinessOptions options, IUserInfoProvider userInfoProvider) {
        FTUIKitImpl.init(ctx, options, userInfoProvider);
    }

    public static BusinessOptions getOptions() {
        return FTUIKitImpl.getOptions();
    }

    /**
     * 设置会话事件监听器
     * @param sessionListener
     */
    public static void setSessionListener(SessionEventListener sessionListener) {
        FTUIKitImpl.setSessionListener(sessionListener);
    }

    /**
     * 设置转发过滤器
     * @param forwardFilter
     */
    public static void setMsgForwardFilter(MsgForwardFilter forwardFilter) {
        FTUIKitImpl.setMsgForwardFilter(forwardFilter);
    }

    /**
     * 设置消息撤回过滤器
     * @param revokeFilter
     */
    public static void setMsgRevokeFilter(MsgRevokeFilter revokeFilter) {
        FTUIKitImpl.setMsgRevokeFilter(revokeFilter);
    }

    /**
     * 设置自定义通知提供者
     * @param provider
     */
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        FTUIKitImpl.setCustomPushContentProvider(provider);
    }

    /**
     * 设置P2P聊天界面定制项
     * @param p2pCustomization
     */
    public static void setCommonP2PSessionCustomization(SessionCustomization p2pCustomization) {
        // Pairs with getCommonP2PSessionCustomization below; both the write and the read go
        // through FTUIKitImpl.
        FTUIKitImpl.setCommonP2PSessionCustomization(p2pCustomization);
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return FTUIKitImpl.getCommonP2PSessionCustomization();
    }


    /**
     * 设置群聊界面定制项
     * @param p2pCustomization
     */
    public static void setCommonTeamSessionCustomization(SessionCustomization p2pCustomization) {
        // Despite its p2p name, the parameter is passed on as the team session customization.
        FTUIKitImpl.setCommonTeamSessionCustomization(p2pCustomization);
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return FTUIKitImpl.getCommonTeamSessionCustomization();
    }


    /**
     * 设置最近联系人列表定制项
     * @param recentCustomization
     */
    public static void setRecentCustomization(RecentCustomization recentCustomization) {
        FTUIKitImpl.setRecentCustomization(recentCustomization);
    }

    /**
     * 注册消息项展示ViewHolder
     * @param attach
     * @param viewHolder
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // Both arguments are classes, not instances, and tie a message attachment type to the view
        // holder type registered for it.
        FTUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /**
     * 注册聊天记录消息附件构造器
     * @param creator
     */
    public static void registerMultiRetweetMsgCreator(IMultiRetweetMsgCreator creator) {
        FTUIKitImpl.registerMultiRetweetMsgCreator(creator);
    }

    /**
     * Takes only a view holder class with no attachment class, unlike registerMsgItemViewHolder.
     */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        FTUIKitImpl.registerTipMsgViewHolder(viewHolder);
    }

    /**
     * The AbortableFuture from FTUIKitImpl is handed back so the caller can abort the pending
     * login; the outcome also goes to requestCallback.
     */
    public static AbortableFuture<LoginInfo> login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> requestCallback) {
        return FTUIKitImpl.login(loginInfo, requestCallback);
    }

    /**
     * Separate from login: it takes only the account string and returns nothing.
     */
    public static void loginSuccess(String account) {
        FTUIKitImpl.loginSuccess(account);
    }

    public static void logout() {
        FTUIKitImpl.logout();
    }

    public static Context getContext() {
        return FTUIKitImpl.getContext();
    }

    public static void setAccount(String account) {
        // TextUtils.isEmpty is true for both null and an empty string; either case is uploaded as
        // an account_set_null track exception.
        if (TextUtils.isEmpty(account)) {
            TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("account_set_null", "setAccount null"));
        }
        // The account is forwarded even after an empty value was reported, so the check records
        // the case without blocking it.
        FTUIKitImpl.setAccount(account);
    }

    /**
     * 获取用户自己的账号
     *
     * @return 用户自己的账号
     */
    public static String getAccount() {
        return FTUIKitImpl.getAccount();
    }

    /**
     * The start overloads widen step by step: this one takes account and anchor data, the next
     * adds an anchor message, and startChatting also takes the session type and customization.
     */
    public static void startP2PSession(Context context, String account, String anchor,String anchorType) {
        FTUIKitImpl.startP2PSession(context, account, anchor,anchorType);
    }

    public static void startP2PSession(Context context, String account, String anchor, String anchorType,IMMessage anchorMsg) {
        FTUIKitImpl.startP2PSession(context, account,anchor, anchorType,anchorMsg);
    }

    public static void startChatting(Context context, String account,String anchor, String anchorType, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchorMsg) {
        FTUIKitImpl.startChatting(context, account, anchor,anchorType,sessionType, customization, anchorMsg);
    }

    /**
     * The answer comes from FTUIKitImpl and reflects its record of whether init has finished.
     */
    public static boolean isInitComplete() {
        return FTUIKitImpl.isInitComplete();
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return FTUIKitImpl.getUserInfoProvider();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return FTUIKitImpl.getUserInfoObservable();
    }

    /**
     * ====================== 用户在线状态 ==========================
     */

    public static void setOnlineStateContentProvider(OnlineStateContentProvider contentProvider) {
        FTUIKitImpl.setOnlineStateContentProvider(contentProvider);
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return FTUIKitImpl.getOnlineStateContentProvider();
    }

    /**
     * A query despite its verb-like name: it returns the online state flag from FTUIKitImpl.
     */
    public static boolean enableOnlineState() {
        return FTUIKitImpl.enableOnlineState();
    }

    @Deprecated
    public static void notifyOnlineStateChange(Set<String> accounts) {
        // Deprecated shortcut that hands the account set to the observable returned by
        // getOnlineStateChangeObservable.
        getOnlineStateChangeObservable().notifyOnlineStateChange(accounts);
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return FTUIKitImpl.getOnlineStateChangeObservable();
    }

    public static void setEarPhoneModeEnable(boolean earPhoneModeEnable) {
        FTUIKitImpl.setEarPhoneModeEnable(earPhoneModeEnable);
    }

    public static boolean isEarPhoneModeEnable() {
        // The public name differs from FTUIKitImpl's getEarPhoneModeEnable, but the same flag set
        // by setEarPhoneModeEnable is read.
        return FTUIKitImpl.getEarPhoneModeEnable();
    }
}

/*
 * Static helpers that resolve user names, avatars and extension strings through the
 * IUserInfoProvider from FTUIKit, falling back to the account id when no name is available. They
 * also store the login user's JSON under one preference key through SPForeverUtil. The
 * getUserInfoData overloads try the provider's synchronous getUserInfo first and call
 * getUserInfoFromRemote only for accounts it lacks. Remote replies pass through the private
 * userInfoCallback overloads, which turn NIM records into an FTIMUserInfo or a map keyed by
 * account before calling the caller's listener.
 */
package ca.jalvabex.android.im.business.uinfo;

import android.text.TextUtils;

import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.model.user.FTIMUserInfo;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.model.user.IUserInfoProvider;
import ca.jalvabex.android.im.business.preference.SPForeverUtil;
import ca.jalvabex.android.im.business.session.bean.UserInfoBean;
import ca.jalvabex.android.im.business.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Description: LoginInfo user information operations local / LoginInfo layer
 */
public class UserInfoHelper {

    /**
     * Get the title shown for a session; empty for the current account in a P2P session
     */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        // Non-P2P sessions return the account unchanged; in P2P the current user gets an empty
        // title and anyone else their display name.
        String displayName = account;
        if (sessionType == SessionTypeEnum.P2P) {
            // equals is called on FTUIKit.getAccount(), so a null current account throws, while a
            // null account argument simply does not match.
            if (FTUIKit.getAccount().equals(account)) {
                displayName = "";
            } else {
                displayName = getUserDisplayName(account);
            }
        }
        return displayName;
    }

    /**
     * Get a user's display name, falling back to the account
     */
    public static String getUserDisplayName(String account) {
        IUserInfoProvider iUserInfoProvider = FTUIKit.getUserInfoProvider();
        String displayName = null;
        UserInfo userInfo = iUserInfoProvider.getUserInfo(account);
        // A missing user and an empty name both fall through to the account, so the result is null
        // only when account itself is null.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                displayName = userInfo.getName();
            }
        }
        if (displayName == null) {
            displayName = account;
        }
        return displayName;
    }

    public static String getUserAvatar(String account) {
        IUserInfoProvider iUserInfoProvider = FTUIKit.getUserInfoProvider();
        // Starts empty so a missing user yields "", but a found user's avatar is returned without
        // any empty check.
        String avatar = "";
        UserInfo userProvider = iUserInfoProvider.getUserInfo(account);
        if (userProvider != null) {
            avatar = userProvider.getAvatar();
        }
        return avatar;
    }

    public static String getUserExt(String account) {
        IUserInfoProvider iUserInfoProvider = FTUIKit.getUserInfoProvider();
        String ext = "";
        // The cast assumes the provider returns NimUserInfo; any other UserInfo implementation
        // throws ClassCastException, while null passes the cast and yields "".
        NimUserInfo userProvider = (NimUserInfo) iUserInfoProvider.getUserInfo(account);
        if (userProvider != null) {
            ext = userProvider.getExtension();
        }
        return ext;
    }

    /**
     * Display name used in conversations and search; the session type and team id are not used
     */
    public static String getUserDisplayNameInSession(String account, SessionTypeEnum sessionType, String teamId) {
        // A null or empty account returns "" before the provider is consulted; otherwise the
        // lookup follows the same fallback as getUserDisplayName.
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        String displayName = null;
        IUserInfoProvider iUserInfoProvider = FTUIKit.getUserInfoProvider();
        UserInfo userInfo = iUserInfoProvider.getUserInfo(account);
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                displayName = userInfo.getName();
            }
        }
        if (displayName == null) {
            displayName = account;
        }
        return displayName;
    }

    /**
     * Get the user name, falling back to the account
     */
    public static String getUserName(String account) {
        IUserInfoProvider iUserInfoProvider = FTUIKit.getUserInfoProvider();
        String name = null;
        UserInfo userProvider = iUserInfoProvider.getUserInfo(account);
        if (userProvider != null) {
            // Same rule as getUserDisplayName: a missing user or an empty name yields the account.
            if (!TextUtils.isEmpty(userProvider.getName())) {
                name = userProvider.getName();
            }
        }
        if (name == null) {
            name = account;
        }
        return name;
    }

    /**
     * Get user display name
     */
    public static String getUserDisplayNameEx(String account, String defaultName) {
        // account.equals makes a null account throw NullPointerException; for the current user the
        // caller's defaultName is returned instead of a looked-up name.
        if (account.equals(FTUIKit.getAccount())) {
            return defaultName;
        } else {
            return getUserDisplayName(account);
        }
    }

    /**
     * Single key shared by the save, get, parse and remove methods below; they all read and write
     * the same stored record through it.
     */
    private static final String LOGIN_INFO_KEY = "LOGIN_INFO_KEY";

    /**
     * Save LoginInfo user information
     */
    public static void saveLoginInfo(final String loginInfoBean) {
        SPForeverUtil.setValue(FTUIKit.getContext(),LOGIN_INFO_KEY, loginInfoBean);
    }

    /**
     * Get LoginInfo user information
     */
    public static String getLoginInfo() {
        return SPForeverUtil.getValue(FTUIKit.getContext(),LOGIN_INFO_KEY);
    }

    /**
     * Get LoginInfo user information
     */
    public static UserInfoBean getLoginInfoBean() {
        String loginInfo = SPForeverUtil.getValue(FTUIKit.getContext(),LOGIN_INFO_KEY);
        // Parses the stored JSON into a UserInfoBean; the anonymous TypeToken subclass carries the
        // target type to Gson.
        return GsonUtils.fromJson(loginInfo, new TypeToken<UserInfoBean>() {});
    }

    /**
     * Delete LoginInfo user information
     */
    public static void removeLoginInfo() {
        SPForeverUtil.removeShareVal(FTUIKit.getContext(),LOGIN_INFO_KEY);
    }

    /**
     * Obtain the single user information server
     */
    public static void getUserInfoFromRemote(String account, IUserInfoListener listener) {
        // With no provider registered nothing is requested and the listener is never called; the
        // async value code and exception are ignored and the result is cast to NimUserInfo.
        Optional.ofNullable(FTUIKit.getUserInfoProvider()).ifPresent(uip -> uip.getUserInfoAsync(account, (value, userInfo, exception) -> userInfoCallback(listener, (NimUserInfo) userInfo)));
    }

    /**
     * Obtain multiple user information server
     */
    public static void getUserInfoFromRemote(List<String> accounts, Consumer<Map<String, UserInfo>> callback) {
        // Behaves like the single-account form: with no provider the callback never runs, and the
        // returned list is cast to List<NimUserInfo>.
        Optional.ofNullable(FTUIKit.getUserInfoProvider()).ifPresent(uip -> uip.getUserInfoAsync(accounts, (value, nimUserInfos, exception) -> userInfoCallback(callback, (List<NimUserInfo>) nimUserInfos)));
    }

    private static void userInfoCallback(IUserInfoListener listener, NimUserInfo nimUserInfo) {
        // A null record, such as after a failed request, ends the reply silently, so the listener
        // hears nothing about the failure.
        if (nimUserInfo == null) {
            return;
        }

        FTIMUserInfo imUserInfo = new FTIMUserInfo(nimUserInfo.getName(), nimUserInfo.getAvatar(), nimUserInfo.getExtension());
        if (listener != null)
            listener.onUserInfoCallback(imUserInfo);
    }

    private static void userInfoCallback(Consumer<Map<String, UserInfo>> callback, List<NimUserInfo> nimUserInfos) {
        // Keys come from each record's own getAccount() and null records are skipped; a null list
        // still gives an empty map, so the callback always receives a non-null map.
        Map<String, UserInfo> maps = new HashMap<>();
        if (nimUserInfos != null) {
            for (UserInfo userInfo : nimUserInfos) {
                if (userInfo != null) {
                    maps.put(userInfo.getAccount(), userInfo);
                }
            }
        }

        if (callback != null)
            callback.accept(maps);
    }

    /**
     *Obtain a user's client information, query the local first, and then query the server if it is not available
     */
    public static void getUserInfoData(String account, IUserInfoListener listener) {

        IUserInfoProvider uip = FTUIKit.getUserInfoProvider();
        NimUserInfo info = null;
        // With no provider, info stays null and the remote path is taken, which itself does
        // nothing without a provider, so the listener is never called.
        if (uip != null)
            info = (NimUserInfo) uip.getUserInfo(account);
        if (info == null) {
            UserInfoHelper.getUserInfoFromRemote(account, listener);
        } else {
            if (listener != null) {
                // Local hits are converted the same way as remote ones in userInfoCallback, so
                // listeners receive the same FTIMUserInfo fields either way.
                FTIMUserInfo ftimUserInfo = new FTIMUserInfo(info.getName(), info.getAvatar(), info.getExtension());
                listener.onUserInfoCallback(ftimUserInfo);
            }
        }
    }

    /**
     * Obtain user information locally, querying the server for accounts that are not available locally,
     * and pass the merged result to the callback
     *
     * @param accounts User list
     * @param callback Callback interface
     */
    public static void getUserInfoData(List<String> accounts, Consumer<Map<String, UserInfo>> callback) {
        if (accounts == null)
            return;
        List<String> absent = new ArrayList<>();
        IUserInfoProvider uip = FTUIKit.getUserInfoProvider();
        // Without a provider no account is looked up or marked absent, so the callback runs at
        // once with an empty map.
        Map<String, UserInfo> map = new HashMap<>(accounts.size());
        if (uip != null) {
            for (String account : accounts) {
                UserInfo userInfo = uip.getUserInfo(account);
                if (userInfo != null) {
                    map.put(account, userInfo);
                } else {
                    absent.add(account);
                }
            }
        }

        if (absent.size() > 0) {
            // Only absent accounts go remote and the replies are merged into the same map; e.g.
            // for [a, b, c] with only b cached, [a, c] is requested and {a, b, c} is delivered
            // when both are found.
            UserInfoHelper.getUserInfoFromRemote(absent, remoteMap -> {
                if (remoteMap != null) {
                    map.putAll(remoteMap);
                }
                if (callback != null)
                    callback.accept(map);
            });
        } else {
            // When every account is found locally the callback runs synchronously on the caller's
            // thread; in the absent branch it runs later from the remote reply.
            if (callback != null)
                callback.accept(map);
        }
    }

}

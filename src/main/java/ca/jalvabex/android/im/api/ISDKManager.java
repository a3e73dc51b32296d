package ca.jalvabex.android.im.api;

import android.app.Application;

import androidx.annotation.NonNull;

import ca.jalvabex.android.im.api.model.LoginData;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.IRecentSessionManager;

import java.util.Locale;

/**
 * Host-facing contract of the IM SDK. Providers and listeners are handed in through the setters.
 */
public interface ISDKManager {

    /**
     * 获取近期联系人会话入口
     * @return
     */
    IRecentSessionManager getIRecentSessionManager();

    /**
     * 初始化IM
     * @param app
     */
    void initialize(Application app, FTIMSDKConfig ftImsdkConfig);


    /**
     * 自动登录
     *
     * @param loginData 登录需要的参数
     */
    void autoLogin(LoginData loginData);


    /**
     * 获取设置用户信息
     */
    void userInfo(String accountId, IUserInfoListener listener);


    /***
     * 生命周期结束后需要销毁相关数据
     */
    void onClear();


    /**
     * 设置SDK地区
     *
     * @param locale
     */
    void setLocal(Locale locale);


    /**
     * IMSDK 数据提供者，SDK调用域名之类的参数
     *
     * @param dataProvider
     */
    void setDataProvider(IDataProvider dataProvider);

    /**
     * 设置SDK域名
     */
     boolean setIMSDKHost(String host);


    /**
     * 是否已登录
     *
     * @return
     */
    boolean isLogin(String token);


    void setBuriedPointListener(IBuriedPointCallback burieListener);

    //注销
    void loginOut();

    /**
     * IM SDK 跟FT APP 的交互
     *
     * @param actionEventProvider
     */
    void setIActionEventProvider(IActionEventProvider actionEventProvider);


    /**
     * IM 初始化状态
     */
    void setIMInitListener(IIMInitStateListener listener);

    /**
     * IM 错误跟踪 界面的跟踪
     *
     * @param trackExceptionListener
     */
    void setTrackExceptionListener(final TrackExceptionListener trackExceptionListener);


    /**
     * The non-deprecated way to open a chat. Both ids must be non-null, while joinPoint carries no
     * null annotation. The callback variants below are deprecated.
     */
    void startChat(@NonNull String userId, @NonNull String sessionId, String joinPoint);


    /**
     * 启动聊天
     *
     * @param userId
     * @param sessionId
     * @param onStartChatCallback
     */
    @Deprecated
    void startChat(@NonNull String userId, @NonNull String sessionId, OnStartChatCallback onStartChatCallback);

    /**
     * 启动聊天
     *
     * @param userId
     * @param sessionId
     * @param onStartChatCallback
     */
    @Deprecated
    void startChatFromRecent(@NonNull String userId, @NonNull String sessionId, OnStartChatCallback onStartChatCallback);
}

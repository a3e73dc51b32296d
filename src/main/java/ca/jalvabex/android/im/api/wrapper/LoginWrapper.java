/*
 * Signs the current app user into the IM SDK, can open a chat page for an order or session, and
 * retries failed logins a limited number of times. A login first asks the business server
 * (userLogin) for IM credentials and then calls FTUIKit.login. A successful login saves a
 * UserInfoBean, and later calls compare it with BusinessOptions.userId to decide whether to log in
 * again. The registerSuccess and loginSuccess flags are set by these callbacks and by the SDK
 * online-status observer, and retries are posted as LoginRunnable tasks on the main-thread
 * handler. init registers the SDK observers, resetState starts a fresh attempt cycle, and onClear
 * tears everything down and unregisters the observers.
 */
package ca.jalvabex.android.im.api.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.LoginCallback;
import ca.jalvabex.android.im.api.OnStartChatCallback;
import ca.jalvabex.android.im.api.RegisterCallback;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.business.api.InstantMessageApi;
import ca.jalvabex.android.im.business.api.request.OrderInfoRequest;
import ca.jalvabex.android.im.business.api.request.UserLoginRequest;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.enu.StateCodeEnum;
import ca.jalvabex.android.im.business.model.LoginResultModel;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.session.bean.UserInfoBean;
import ca.jalvabex.android.im.business.uinfo.UserInfoHelper;
import ca.jalvabex.android.im.business.utils.GsonUtils;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.common.net.NetClient;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;
import ca.jalvabex.android.im.common.net.observer.BaseObserver;
import ca.jalvabex.android.im.common.net.utils.ContextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Optional;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class LoginWrapper {
    private static final String TAG = "LoginWrapper";
    /**
     * Handle of the in-flight SDK login; resetState and onClear abort it so a superseded login is
     * cancelled.
     */
    private AbortableFuture<LoginInfo> loginFuture;
    /**
     * The one pending retry task; each new retry removes the previous one from the handler before
     * posting, so at most one retry is queued.
     */
    private LoginRunnable loginRunnable;

    /**
     * Chooses which entry point a retry reruns: AUTO_LOGIN reruns loginUser, LOGIN_CALLBACK reruns
     * loginUserWithCallback, and LOGIN_EXACT reruns loginUserBackground (the fallback branch in
     * LoginRunnable.run).
     */
    public enum TaskRunnableType {AUTO_LOGIN, LOGIN_CALLBACK, LOGIN_EXACT}
    /**
     * Checked with getAndIncrement: counts 0 and 1 pass, so a cycle gets two retries after the
     * first failure, and the third failure (count 2) gives up.
     */
    private final int LOGIN_MAX_COUNT = 2 ;
    protected AtomicBoolean registerSuccess = new AtomicBoolean(false); //注册成功与否状态
    protected AtomicBoolean loginSuccess = new AtomicBoolean(false); //登陆成功与否状态
    protected AtomicInteger loginCount = new AtomicInteger() ; //登陆次数
    /**
     * Set true by resetState and false by onClear; loginUser does nothing while it is false.
     */
    protected AtomicBoolean startChat = new AtomicBoolean(false); //是否开始聊天状态
    /**
     * Tracks whether onlineStatusObserver is currently registered, so observerLoginState only
     * talks to the SDK when the state changes.
     */
    private final AtomicBoolean onlineStatusObserved = new AtomicBoolean(false);
    /**
     * Holds every network subscription made here (through addDispose) so resetState and onClear
     * can cancel them; clear() leaves it usable for later requests.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Retries are posted here with no delay, so they run on the main thread at the next turn of
     * its message loop.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Last credentials returned by server registration; registerAndLogin reuses them when
     * registration is already flagged as done.
     */
    private AtomicReference<LoginResultModel> modelInfo = new AtomicReference<>();
    /**
     * Call this before use so the SDK's online-status and init-complete results reach this class;
     * onClear removes both registrations.
     */
    public void init(){
        observerLoginState(true);
        observerInitState(true);
    }

    /**
     * Forwards the SDK main-process init result to the static ListenerWrapper listener, if one is
     * set; a null result counts as failure.
     */
    private final Observer<Boolean> initStateObserver = aBoolean -> Optional.ofNullable(ListenerWrapper.imInitStateListener).ifPresent(imInitStateListener -> {
                    if(aBoolean == null || !aBoolean){
                        imInitStateListener.onLoginState(false);
                    }else{
                        imInitStateListener.onLoginState(true);
                    }
                });

    /**
     * Adds or removes initStateObserver with the SDK lifecycle service, depending on register.
     */
    private void observerInitState(boolean register) {
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(initStateObserver, register);
    }

    /**
     * 单纯登录IM,不处理订单相关数据
     */
    public void loginUser() {
        // Acts only between resetState and onClear. A failed login queues an AUTO_LOGIN retry,
        // which calls back into this method without resetting the retry count.
        if(startChat.get()){
            startLogin(new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                }

                @Override
                public void onLoginError(int errorCode, String errorMsg) {
                    repeatLogin(null,null,TaskRunnableType.AUTO_LOGIN);
                }
            });
        }
    }

    /**
     * 根据订单号，登陆成功后跳转至聊天页面
     *
     * @param orderSn
     * @param onStartChatCallback
     */
    public void loginUserWithCallback(final String orderSn, final OnStartChatCallback onStartChatCallback) {
        // The public entry always resets state, so each call starts with a zero retry count and
        // aborts any earlier login or request.
        loginUserWithCallback(orderSn, onStartChatCallback, true);
    }

    private void loginUserWithCallback(final String orderSn, final OnStartChatCallback onStartChatCallback, boolean reset) {
        // Retries pass reset=false so loginCount is kept and the limit in repeatLoginWithCallback
        // can be reached.
        if(reset){ resetState(); }
        startLoading(onStartChatCallback);
        startLoginWithCallback(orderSn, onStartChatCallback, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                getOrderInfo(orderSn, onStartChatCallback);
            }

            @Override
            public void onLoginError(int errorCode, String errorMsg) {
                endLoading(onStartChatCallback);
                if (onStartChatCallback != null) {
                    onStartChatCallback.onChatFail(StateCodeEnum.FT_IM_LOGIN_ERROR.getCode(), errorMsg);
                }
                // The retry carries a null chat callback, because the caller has already had
                // onChatFail. Later attempts report nothing to it, yet a later successful retry
                // still opens the chat page through getOrderInfo.
                repeatLoginWithCallback(orderSn,null,errorMsg);
            }
        });
    }

    /**
     * 根据会话id ，登陆im 并跳转之会话界面
     *
     * @param sessionId
     * @param onStartChatCallback
     */
    public void loginUserWithSessionId(final String sessionId, final OnStartChatCallback onStartChatCallback) {
        // Does not log in: it needs an IM account already set by an earlier login, and it looks up
        // the order for the session.
        resetState();
        getOrderInfoByIMId(sessionId, onStartChatCallback);
    }

    /**
     * 打开订单 orderSn 与会话 sessionId 的聊天页面，并在后台登录
     * @param orderSn 订单id
     * @param sessionId 会话id
     */
    public void loginUserExact(String orderSn, final String sessionId) {
        // Opens the chat page before login starts, so the page appears even if the background
        // login then fails.
        startChatSession(orderSn,sessionId);
        loginUserBackground(orderSn,sessionId,true);
    }

    /**
     * Logs in without any chat callback; each failure uploads a tracking event and queues a
     * LOGIN_EXACT retry with the same order and session.
     */
    private void loginUserBackground(final String orderSn, final String sessionId, boolean reset) {
        if(reset){ resetState(); }
        startLogin(new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                Log.i(TAG,"loginUserExact success");
            }

            @Override
            public void onLoginError(int errorCode, String errorMsg) {
                repeatLogin(orderSn,sessionId, TaskRunnableType.LOGIN_EXACT);
                TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("login_im_Error", errorMsg));
            }
        });
    }

    /**
     * 开始加载中
     *
     * @param onStartChatCallback
     */
    private void startLoading(OnStartChatCallback onStartChatCallback) {
        if (onStartChatCallback != null) {
            onStartChatCallback.onStartLoading();
        }
    }

    /**
     * 结束加载中
     *
     * @param onStartChatCallback
     */
    private void endLoading(OnStartChatCallback onStartChatCallback) {
        if (onStartChatCallback != null) {
            onStartChatCallback.onEndLoading();
        }
    }

    /**
     * 获取订单信息
     *
     * @param orderSn
     * @param onStartChatCallback
     */
    private void getOrderInfo(String orderSn, OnStartChatCallback onStartChatCallback) {
        // Looks the order up by order number alone, with an empty account and session id. On
        // success the chat page opens with the partner from the order. On failure the caller gets
        // an order-info error and a whole new login round is queued, which counts against the same
        // retry limit.
        NetClient.getInstance().getService(InstantMessageApi.class)
                .queryOrderInfo(OrderInfoRequest.getOrderInfoRequest(orderSn, "", ""))
                .doOnSubscribe(this::addDispose)
                .subscribe(new BaseObserver<BaseResponse<OrderInfoModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderInfoModel> response) {
                        endLoading(onStartChatCallback);
                        reportChatStart(startChatSession(response.data,orderSn), onStartChatCallback);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        endLoading(onStartChatCallback);
                        if (onStartChatCallback != null) {
                            onStartChatCallback.onChatFail(StateCodeEnum.FT_ORDER_INFO_ERROR.getCode(),
                                    StateCodeEnum.FT_ORDER_INFO_ERROR.getMsg(FTUIKit.getContext()));
                        }
                        repeatLoginWithCallback(orderSn,null,e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 开始聊天页面
     *
     * @param orderInfoModel
     * @param orderSn
     * @return false when the order lacks the chat partner's data and no chat page opened
     */
    private boolean startChatSession(OrderInfoModel orderInfoModel, String orderSn) {
        // Picks the chat partner by role: a CUSTOMER chats with the order's deliverer, and any
        // other role with the recipient. Any exception, such as one from a missing deliverer or
        // recipient object, makes this return false.
        try {
            if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
                FTUIKit.startP2PSession(ContextUtils.getAppContext(), orderInfoModel.getDeliverer().getImId(),
                        orderSn, BusinessOptions.pageFrom);
            } else {
                FTUIKit.startP2PSession(ContextUtils.getAppContext(), orderInfoModel.getRecipient().getImId(),
                        orderSn, BusinessOptions.pageFrom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Tells the caller whether the chat page opened; a page that didn't open is an order-info error.
     */
    private void reportChatStart(boolean started, OnStartChatCallback onStartChatCallback) {
        // With no callback the result is dropped; retried callback logins reach here with null.
        if (onStartChatCallback == null) {
            return;
        }
        if (started) {
            onStartChatCallback.onChatSuccess();
        } else {
            onStartChatCallback.onChatFail(StateCodeEnum.FT_ORDER_INFO_ERROR.getCode(),
                    StateCodeEnum.FT_ORDER_INFO_ERROR.getMsg(FTUIKit.getContext()));
        }
    }

    /**
     * 开始聊天页面
     *
     * @param orderSn
     * @param sessionId
     */
    private void startChatSession(String orderSn, String sessionId) {
        try {
            // A failure to open the page is only printed; loginUserExact goes on to the background
            // login either way.
            FTUIKit.startP2PSession(FTUIKit.getContext(), sessionId, orderSn, BusinessOptions.pageFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据imId 获取订单数据
     *
     * @param sessionId
     * @param onStartChatCallback
     */
    private void getOrderInfoByIMId(final String sessionId, final OnStartChatCallback onStartChatCallback) {
        // Without a stored IM account the lookup can't be made, so the caller gets FT_IM_NOT_LOGIN
        // at once and no request is sent.
        String imAccout = FTUIKit.getAccount();
        if (TextUtils.isEmpty(imAccout)) {
            onStartChatCallback.onChatFail(StateCodeEnum.FT_IM_NOT_LOGIN.getCode(),
                    StateCodeEnum.FT_IM_NOT_LOGIN.getMsg(FTUIKit.getContext()));
            return;
        }
        startLoading(onStartChatCallback);
        // Queries by IM account and session id with an empty order number, then opens the chat
        // with the order id the server returns. On failure the error is reported and no login
        // retry is queued.
        NetClient.getInstance().getService(InstantMessageApi.class)
                .queryOrderInfo(OrderInfoRequest.getOrderInfoRequest("", imAccout, sessionId))
                .doOnSubscribe(this::addDispose)
                .subscribe(new BaseObserver<BaseResponse<OrderInfoModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderInfoModel> response) {
                        endLoading(onStartChatCallback);
                        reportChatStart(startChatSession(response.data, response.data.getOrderId()), onStartChatCallback);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        endLoading(onStartChatCallback);
                        if (onStartChatCallback != null) {
                            onStartChatCallback.onChatFail(StateCodeEnum.FT_ORDER_INFO_ERROR.getCode(),
                                    StateCodeEnum.FT_ORDER_INFO_ERROR.getMsg(FTUIKit.getContext()));
                        }
                    }
                });
    }

    /**
     * 开始登陆
     *
     * @param loginCallback
     */
    private void startLogin(LoginCallback loginCallback) {
        UserInfoBean userInfoBean = null;
        try {
            userInfoBean = UserInfoHelper.getLoginInfoBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login is skipped only when a stored login exists for the current BusinessOptions.userId
        // and the SDK reports LOGINED, and in that case loginCallback is never called. Otherwise
        // the stored login data and both flags are cleared, so registerAndLogin runs the full
        // server registration.
        if (userInfoBean == null || !userInfoBean.getFtUser().equals(BusinessOptions.userId)
                || NIMClient.getStatus() != StatusCode.LOGINED) {
            registerSuccess.set(false);
            loginSuccess.set(false);
            UserInfoHelper.removeLoginInfo();
            registerAndLogin(loginCallback);
        }
    }

    /**
     * 单独登录有回调
     *
     * @param orderSn
     * @param onStartChatCallback
     * @param loginCallback
     */
    private void startLoginWithCallback(String orderSn, OnStartChatCallback onStartChatCallback, LoginCallback loginCallback) {
        UserInfoBean userInfoBean = null;
        try {
            userInfoBean = UserInfoHelper.getLoginInfoBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike startLogin, this trusts the local flags rather than the SDK status. When all of
        // them match, the account is restored from the stored bean and order info is fetched
        // directly, without calling loginCallback.
        if (userInfoBean == null || !userInfoBean.getFtUser().equals(BusinessOptions.userId) || !loginSuccess.get() || !registerSuccess.get()) {
            registerSuccess.set(false);
            loginSuccess.set(false);
            UserInfoHelper.removeLoginInfo();
            registerAndLogin(loginCallback);
        } else {
            FTUIKit.setAccount(userInfoBean.getAccount());
            getOrderInfo(orderSn, onStartChatCallback);
        }
    }

    /**
     * 开始注册和登陆
     */
    private void registerAndLogin(LoginCallback callback) {
        // When not yet registered, credentials are fetched from the server and cached in
        // modelInfo, and the account is set before logging in, since getOrderInfoByIMId reads
        // FTUIKit.getAccount.
        if (!registerSuccess.get()) {
            registerUser(new RegisterCallback() {
                @Override
                public void onLoginSuccess(LoginResultModel loginResultModel) {
                    modelInfo.set(loginResultModel);
                    FTUIKit.setAccount(loginResultModel.getImUserName());
                    login(loginResultModel.getImUserName(), loginResultModel.getImPassWord(), callback);
                }

                @Override
                public void onLoginError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onLoginError(errorCode, errorMsg);
                    }
                }
            });
        } else {
            // When already registered, the cached credentials are reused; if none are cached, the
            // callback gets FT_LOGIN_DATA_ERROR and no new registration is made.
            LoginResultModel loginResultModel = modelInfo.get();
            if(loginResultModel == null) {
                Log.e(TAG,"registerAndLogin:login:loginResultModel == null,是否注册："+registerSuccess.get()+", 是否登录："+loginSuccess.get());
                if (callback != null) {
                    callback.onLoginError(StateCodeEnum.FT_LOGIN_DATA_ERROR.getCode(), StateCodeEnum.FT_LOGIN_DATA_ERROR.getMsg(FTUIKit.getContext()));
                }
            }else {
                login(loginResultModel.getImUserName(), loginResultModel.getImPassWord(), new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onLoginError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onLoginError(errorCode, errorMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * 注册用户
     *
     * @param registerCallback
     */
    private void registerUser(RegisterCallback registerCallback) {
        // Sends the user id, role id, display name and avatar URL. The answer counts as success
        // only if both the IM user name and the password are non-empty; otherwise
        // FT_UER_INFO_EMPTY is reported. A network failure reports FT_SERVER_ERROR with the
        // exception message.
        NetClient.getInstance().getService(InstantMessageApi.class)
                .userLogin(new UserLoginRequest(BusinessOptions.userId, BusinessOptions.personRoleEnum.getRoleId(),
                        BusinessOptions.displayName, BusinessOptions.headerUrl))
                .doOnSubscribe(this::addDispose)
                .subscribe(new BaseObserver<BaseResponse<LoginResultModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginResultModel> response) {
                        if (TextUtils.isEmpty(response.data.getImUserName()) || TextUtils.isEmpty(response.data.getImPassWord())) {
                            registerSuccess.set(false);
                            if (registerCallback != null) {
                                registerCallback.onLoginError(StateCodeEnum.FT_UER_INFO_EMPTY.getCode(),
                                        StateCodeEnum.FT_UER_INFO_EMPTY.getMsg(FTUIKit.getContext()));
                            }
                        } else {
                            registerSuccess.set(true);
                            if (registerCallback != null) {
                                registerCallback.onLoginSuccess(response.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        registerSuccess.set(false);
                        if (registerCallback != null) {
                            registerCallback.onLoginError(StateCodeEnum.FT_SERVER_ERROR.getCode(), e.getLocalizedMessage());
                        }

                    }
                });
    }

    /**
     * 登录IM
     *
     * @param imName
     * @param imPWD
     * @param loginCallback
     */
    private void login(String imName, String imPWD, final LoginCallback loginCallback) {
        // The future is kept so resets can abort it. On success the bean saved here (app user id,
        // IM account, token) is what startLogin, startLoginWithCallback and isLogin later compare
        // against. SDK failure and exception both map to FT_LOGIN_DATA_ERROR, and the SDK code is
        // only logged.
        loginFuture = FTUIKit.login(new LoginInfo(imName, imPWD), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                loginSuccess.set(true);
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setFtUser(BusinessOptions.userId);
                userInfoBean.setAccount(loginInfo.getAccount());
                userInfoBean.setToken(loginInfo.getToken());
                UserInfoHelper.saveLoginInfo(GsonUtils.toJsonWithNullField(userInfoBean));
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "login.onFailed:" + code);
                loginSuccess.set(false);
                if (loginCallback != null) {
                    loginCallback.onLoginError(StateCodeEnum.FT_LOGIN_DATA_ERROR.getCode(), StateCodeEnum.FT_LOGIN_DATA_ERROR.getMsg(FTUIKit.getContext()));
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e(TAG, "login.onException:" + throwable.getMessage());
                loginSuccess.set(false);
                if (loginCallback != null) {
                    loginCallback.onLoginError(StateCodeEnum.FT_LOGIN_DATA_ERROR.getCode(), StateCodeEnum.FT_LOGIN_DATA_ERROR.getMsg(FTUIKit.getContext()));
                }
            }
        });
    }



    /**
     * Called from doOnSubscribe for each request, so the subscription is held before any result
     * arrives and can be cancelled by resetState or onClear.
     */
    private void addDispose(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }


    /**
     * Example: with loginCount 0 a retry is posted and the count becomes 1; at 1 another retry is
     * posted and the count becomes 2; at 2 there is no retry, only a tracking upload. Only
     * resetState or onClear set the count back to 0.
     */
    private void repeatLogin(String orderSn, String sessionId, TaskRunnableType type) {
        if (loginCount.getAndIncrement() < LOGIN_MAX_COUNT) {
            if(loginRunnable != null) uiHandler.removeCallbacks(loginRunnable);
            loginRunnable = new LoginRunnable(orderSn,sessionId,type);
            uiHandler.post(loginRunnable);
        }else{
            TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("login_im_Error", "repeatLogin() : "+type.name()));
        }
    }

    /**
     * Uses the same limit and counter as repeatLogin. On giving up, loading ends, msg is passed to
     * onChatFail, and resetState zeroes the count so the next attempt starts a new cycle.
     */
    private void repeatLoginWithCallback(String orderSn, OnStartChatCallback chatCallback, String msg) {
        if (loginCount.getAndIncrement() < LOGIN_MAX_COUNT) {
            if(loginRunnable != null) uiHandler.removeCallbacks(loginRunnable);
            // The retried LOGIN_CALLBACK task skips resetState, so loginCount keeps counting
            // toward the limit.
            loginRunnable = new LoginRunnable(orderSn,chatCallback, TaskRunnableType.LOGIN_CALLBACK);
            uiHandler.post(loginRunnable);
        }else{
            endLoading(chatCallback);
            if (chatCallback != null) {
                chatCallback.onChatFail(StateCodeEnum.FT_IM_LOGIN_ERROR.getCode(), msg);
            }
            resetState();
            TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("login_im_Error",msg));
        }
    }

    /**
     * Starts a fresh attempt cycle: it cancels pending requests and the queued retry, aborts the
     * in-flight login and zeroes the retry counter, while registerSuccess and loginSuccess keep
     * their values.
     */
    public void resetState() {
        // onClear unregisters the online-status observer; a new login takes it back.
        observerLoginState(true);
        compositeDisposable.clear();
        loginCount.set(0);
        startChat.set(true);
        if(loginRunnable != null) uiHandler.removeCallbacks(loginRunnable);
        if(loginFuture != null){
            loginFuture.abort();
            loginFuture = null;
        }
    }

    /**
     * Full teardown: besides what resetState cancels, it clears both success flags so the next
     * callback login registers again, sets startChat false so loginUser does nothing, and
     * unregisters both SDK observers. resetState re-registers only the online-status observer, so
     * init must run again to get init-state results.
     */
    public void onClear() {
        if (loginRunnable != null) {
            uiHandler.removeCallbacks(loginRunnable);
            loginRunnable = null;
        }
        if(loginFuture != null){
            loginFuture.abort();
            loginFuture = null;
        }
        compositeDisposable.clear();
        loginCount.set(0);
        startChat.set(false);
        loginSuccess.set(false);
        registerSuccess.set(false);
        observerLoginState(false);
        observerInitState(false);
    }


    /**
     * Retry task that holds the arguments of the failed attempt; each constructor fills either
     * sessionId or the chat callback and leaves the other null. run re-enters the matching entry
     * point with reset=false, so the retry count carries over.
     */
    public class LoginRunnable implements Runnable{
        String orderSn ;
        OnStartChatCallback onStartChatCallback ;
        TaskRunnableType taskRunnableType ;
        String sessionId ;

        public LoginRunnable(String orderSn, String sessionId, TaskRunnableType taskRunnableType) {
            this.orderSn = orderSn;
            this.sessionId = sessionId;
            this.taskRunnableType = taskRunnableType;
        }

        public LoginRunnable(String orderSn, OnStartChatCallback onStartChatCallback,TaskRunnableType taskRunnableType) {
            this.orderSn = orderSn;
            this.onStartChatCallback = onStartChatCallback;
            this.taskRunnableType = taskRunnableType;
        }

        @Override
        public void run() {
            if(TaskRunnableType.AUTO_LOGIN.equals(taskRunnableType)){
                loginUser();
            }else if(TaskRunnableType.LOGIN_CALLBACK.equals(taskRunnableType)){
                loginUserWithCallback(orderSn,onStartChatCallback, false);
            }else{
                loginUserBackground(orderSn,sessionId, false);
            }
        }
    }


    /**
     * Keeps the success flags in step with the SDK. A status that won't auto-login drops the
     * stored login data and both flags, so the next start registers again, and uploads the status
     * value. LOGINED sets both flags true, and any other status changes nothing.
     */
    private final Observer<StatusCode> onlineStatusObserver = status -> {
                    Log.i(TAG, "observeOnlineStatus:" + status);
                    if(status.wontAutoLogin()){
                        // 不会自动重登时，清除本地保存的IM登录信息
                        UserInfoHelper.removeLoginInfo();
                        Log.i(TAG, "observeOnlineStatus:SDK的用户被挤掉了，清除sp的用户信息");
                        loginSuccess.set(false);
                        registerSuccess.set(false);
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("init_sdk_error", Integer.toString(status.getValue())));
                    }else if(StatusCode.LOGINED.equals(status)){
                        loginSuccess.set(true);
                        registerSuccess.set(true);
                        Log.i(TAG, "observeOnlineStatus:登录成功");
                    }
                };

    /**
     * 监听是否登陆成功
     */
    private void observerLoginState(boolean reg){
        // getAndSet returns the previous state, and if it already equals reg the SDK call is
        // skipped; for example, resetState calling with true while registered does nothing.
        if (onlineStatusObserved.getAndSet(reg) == reg) {
            return;
        }
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(onlineStatusObserver, reg);
    }

    /**
     * 是否已经登陆
     * @return boolean
     */
    public boolean isLogin(String ftUser){
        // All of these must hold: both flags set, a stored login for ftUser, and SDK status
        // LOGINED; with no stored login the result is false.
        UserInfoBean userInfoBean = null;
        userInfoBean = UserInfoHelper.getLoginInfoBean();
        boolean isLogin = userInfoBean != null && userInfoBean.getFtUser().equals(ftUser);
        return registerSuccess.get() && loginSuccess.get() && isLogin && NIMClient.getStatus() == StatusCode.LOGINED;
    }

}

/*
 * Runs one person-to-person chat screen that is tied to a delivery order, for either a customer or
 * a rider. The launch intent supplies the peer account, order id and customization, and parseData
 * builds a shared Container with the message list panel and the input panel. Once the basic
 * permission request resolves, fetchData subscribes to common-word changes, loads the order and
 * may add an unread tip. The order result then drives the header cards, whether chat stays open,
 * and the phone button. Outgoing messages pass through sendMessage, which can send the order card
 * first and adds push routing to each message before the NIM SDK sends it.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.config.FTToolBarOptions;
import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.ClientType;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.api.model.main.CustomPushContentProvider;
import ca.jalvabex.android.im.api.model.session.SessionCustomization;
import ca.jalvabex.android.im.api.model.user.UserInfoObserver;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.business.api.request.CommonWordsQueryRequest;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.enu.ChattingStateEnum;
import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;
import ca.jalvabex.android.im.business.event.CommonWordsModifyEvent;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.model.OrderPhoneModel;
import ca.jalvabex.android.im.business.model.TipModel;
import ca.jalvabex.android.im.business.session.actions.BaseAction;
import ca.jalvabex.android.im.business.session.actions.ImageAction;
import ca.jalvabex.android.im.business.session.actions.VideoAction;
import ca.jalvabex.android.im.business.session.helper.MessageHelper;
import ca.jalvabex.android.im.business.session.module.Container;
import ca.jalvabex.android.im.business.session.module.ModuleProxy;
import ca.jalvabex.android.im.business.session.module.input.InputPanel;
import ca.jalvabex.android.im.business.session.module.list.MessageListPanelEx;
import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;
import ca.jalvabex.android.im.business.session.viewmodel.CommonWordsVM;
import ca.jalvabex.android.im.business.state.BasePageState;
import ca.jalvabex.android.im.business.state.OrderState;
import ca.jalvabex.android.im.business.uinfo.CurrentSessionManager;
import ca.jalvabex.android.im.business.uinfo.UserInfoHelper;
import ca.jalvabex.android.im.business.utils.GsonUtils;
import ca.jalvabex.android.im.business.utils.PointUtils;
import ca.jalvabex.android.im.business.utils.ToastUtils;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.common.CommonUtil;
import ca.jalvabex.android.im.common.base.ToolBarOptions;
import ca.jalvabex.android.im.common.util.RxBus;
import ca.jalvabex.android.im.common.util.sys.TimeUtil;
import ca.jalvabex.android.im.databinding.FtMessageChatActivityBinding;
import ca.jalvabex.android.im.impl.FTUIKitImpl;
import ca.jalvabex.android.im.support.permission.MPermission;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionDenied;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionGranted;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionNeverAskAgain;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * 聊天室主页面
 */
public class FTMessageActivity extends BaseActivity<FtMessageChatActivityBinding> implements ModuleProxy {
    protected static final String TAG = "MessageActivity";

    /**
     * Request codes tie each MPermission request to its annotated result handlers near the end of
     * the class.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final int VIDEO_PERMISSION_REQUEST_CODE = 101;
    private static final int RECODE_PERMISSION_REQUEST_CODE = 102;
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] VIDEO_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * The only permission checkChecked by checkVoicePermission and requested by
     * requestRecodePermission.
     */
    private static final String[] RECODE_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * The account doubles as the session id, and the session type is always P2P. The order id is
     * stored under "order", and a null anchor is simply left out of the extras.
     */
    public static void start(Context context, String account, String order_id, String pageFrom, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("order", order_id);
        intent.putExtra("type", SessionTypeEnum.P2P);
        intent.putExtra("page_from", pageFrom);

        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        CurrentSessionManager.popSession(account);

        intent.setClass(context, FTMessageActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;
    private CommonWordsVM viewModel;
    private SessionCustomization customization;

    private IMMessage anchor;
    private String orderId;
    private OrderInfoModel orderInfoModel;
    protected String pageFrom;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    /**
     * Counts title lookups across the activity's whole life and is never reset, so getTitleAscTask
     * schedules at most three retries in total.
     */
    private int getTitleCount;

    /**
     * Holds the merged common words: user-defined words come first, then business words. It is
     * rebuilt on each view model update and nulled in onDestroy.
     */
    private List<CommonWordsModel.CommonWordsDTO> commonWordsBeanList = new ArrayList<>();
    /**
     * Owns the RxBus, timer and login-reload subscriptions. It is nulled in onDestroy, so
     * addDispose drops anything subscribed after that.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Container container;
    /**
     * True once the SDK is logged in. It decides whether initMessageContent loads history right
     * away or waits for the LOGINED event.
     */
    private boolean login = false;

    /**
     * 用户资料变化时刷新标题
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Ignores changes to other accounts, so only an update to this chat's peer refreshes
            // the title.
            if (!accounts.contains(sessionId)) {
                return;
            }
            setTitleName();
        }
    };

    //登录状态监听
    private final Observer<StatusCode> userStatusObserver = code -> {
        // Accounts that will not log back in on their own are only logged. A successful login
        // marks the flag and reloads the message list, which covers a chat opened before login
        // finished.
        if (code.wontAutoLogin()) {
            Log.e(TAG, "observeOnlineStatus:SDK的用户被挤掉了，或者用户失效，需要重新登录");
        } else if (StatusCode.LOGINED.equals(code)) {
            Log.e(TAG, "FTMessageActivity:登录成功");
            login = true;
            loadMessageData();
        }
    };

    @Override
    protected int getOverlayTheme() {
        // Makes the status bar white with dark icons before handing back the inherited theme.
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return super.getOverlayTheme();
    }

    @Override
    protected void initData() {
        // The observer is registered before the status is read, so a login finishing in between is
        // not missed.
        registerLoginState(true);
        // A chat opened after the login has no LOGINED event to wait for.
        login = NIMClient.getStatus() == StatusCode.LOGINED;
        // parseIntent creates the container and both panels, and initViewModel wires the
        // observers. Both come before the permission request because fetchData, run from its
        // result, needs container, inputPanel and viewModel.
        parseIntent();
        initViewModel();
        requestBasicPermission(this);
        // Registers this screen under the session id, which is only known after parseIntent.
        // onStart/onStop toggle its visibility and onDestroy removes it.
        CurrentSessionManager.SessionBean sessionBean = new CurrentSessionManager.SessionBean(FTUIKit.getAccount(), pageFrom, true, this);
        CurrentSessionManager.addSession(sessionId, sessionBean);
    }

    @Override
    public void initView() {
        // Tapping the rider's location bar does nothing until an order with a deliver entry has
        // loaded. After that it records the event and hands the address and coordinates to the
        // host app's map provider, if one is set.
        mViewBinding.ftLocationHorseMan.rlLocationContainer.setOnClickListener(v -> Optional.ofNullable(orderInfoModel)
                .map(OrderInfoModel::getDeliver)
                .ifPresent(deliver -> {
                    PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(108));
                    if (ListenerWrapper.actionEventProvider != null) {
                        ListenerWrapper.actionEventProvider.openMapNavigation(deliver.getAddress(),
                                deliver.getLongitude(), deliver.getLatitude());
                    }
                }));
        // Only customers get the control for adding their own common words.
        if (BusinessOptions.personRoleEnum.equals(PersonRoleEnum.CUSTOMER)) {
            mViewBinding.commonWords.setAddCommonWords(true);
        } else {
            mViewBinding.commonWords.setAddCommonWords(false);
        }
    }

    @Override
    protected FtMessageChatActivityBinding initBinding() {
        return FtMessageChatActivityBinding.inflate(getLayoutInflater());
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CommonWordsVM.class);
        // Skips updates that have no model or no business words. Otherwise the words are re-tagged
        // by origin, user words are placed ahead of business words, and the merged list is pushed
        // to the input panel.
        viewModel.getCommonWordsModelLiveData().observe(this, state -> {
            CommonWordsModel model = state.getModel();
            if (model == null || model.getCommonWords() == null) {
                return;
            }
            commonWordsBeanList.clear();

            // peek mutates each item in place, so the OTHER or USER mark is written onto the
            // model's own objects as they are collected.
            List<CommonWordsModel.CommonWordsDTO> busWords = state.getModel().getCommonWords().stream().peek(word ->
                    word.setUseSet(CommonWordsModel.UserSetWords.OTHER.getId())).collect(Collectors.toList());
            List<CommonWordsModel.CommonWordsDTO> dbUerWords = state.getModel().getUserCommonWords().stream().peek(word ->
                    word.setUseSet(CommonWordsModel.UserSetWords.USER.getId())).collect(Collectors.toList());

            commonWordsBeanList.addAll(dbUerWords);
            commonWordsBeanList.addAll(busWords);
            inputPanel.initCommonWords(commonWordsBeanList);

        });
        // Answers the customer's contact check from requestCall. The call only opens when the
        // server allows it; otherwise its message, or the error text, is shown in a toast.
        viewModel.getOrderPhoneLiveData().observe(this, state -> {
            dismissLoadingDialog();
            if (BasePageState.success(state)) {
                OrderPhoneModel orderPhoneModel = state.getModel();
                //如果拨打电话可用为true
                if (orderPhoneModel.isJudgeShowContact()) {
                    playCall();
                } else {
                    ToastUtils.showShortToastCenter(orderPhoneModel.getMessage());
                }
            } else {
                ToastUtils.showShortToastCenter(state.getErrorMsg());
            }

        });
    }

    /**
     * 获取数据
     */
    private void fetchData() {
        // Runs from every basic-permission outcome, whether granted, denied or never-ask-again, so
        // these loads do not depend on the user's choice.
        initCommonObserver();
        requestOrderInfo();
        sendBusyMessage();
    }

    /**
     * 注册常用语rxbus监听
     */
    private void initCommonObserver() {
        // Any common-word edit posted on the bus triggers a full reload of the list. The
        // subscription lives until onDestroy.
        addDispose(RxBus.getInstance().toObservable(CommonWordsModifyEvent.class).subscribe(commonWordsModifyEvent -> {
            requestCommonWords();
        }));
    }

    private void requestCommonWords() {
        viewModel.fetchCommonWordsData(CommonWordsQueryRequest.createRequest(BusinessOptions.personRoleEnum.getRoleId(), LanguageTypeEnum.getLanguageStr(BusinessOptions.locale), BusinessOptions.userId));
    }

    private void sendBusyMessage() {
        // An empty message stamped with the current time serves as the query anchor. Asking for
        // one message in the QUERY_OLD direction returns the newest stored message of this chat.
        IMMessage lastMsg = MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(lastMsg, QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // duration stays 0 unless the newest message is our own outgoing one that
                        // the peer has not read, so only that case can add a tip.
                        long duration = 0;
                        boolean isUnReadTip = false;
                        if (result != null && result.size() != 0) {
                            IMMessage queryLastMsg = result.get(0);
                            String msgResultCode = MessageHelper.getIMMessageType(queryLastMsg);
                            // An existing unread tip or intercept tip as the newest message stops
                            // a second tip from stacking on top.
                            isUnReadTip = CustomAttachParser.MessageTypeEnum.UN_READ_TIP.getCode().equals(msgResultCode)
                                    || CustomAttachParser.MessageTypeEnum.INTERCEPT_TIP.getCode().equals(msgResultCode);
                            if (queryLastMsg.getDirect() == MsgDirectionEnum.Out) {
                                if (!queryLastMsg.isRemoteRead()) {
                                    //与上一条消息的时间大于10分钟
                                    duration = System.currentTimeMillis() - queryLastMsg.getTime();
                                    // Integer minutes, truncated: 10 min 59 s gives 10 and adds no
                                    // tip, while 11 min gives 11 and passes the > 10 test below.
                                    duration = duration / 60000L;
                                }
                            }
                        }
                        if (duration > 10 && !isUnReadTip) {
                            TipModel tipModel = new TipModel(getString(R.string.ft_tip_un_read));
                            // The tip is only saved locally, already marked successful, and does
                            // not count as unread.
                            IMMessage message = inputPanel.createUnReadTip(GsonUtils.toJsonWithNullField(tipModel));
                            message.setStatus(MsgStatusEnum.success);
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableUnreadCount = false;
                            message.setConfig(config);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                        }
                    }
                });
    }

    private void requestOrderInfo() {
        // Only customers and riders load order data. For other roles the order stays null and no
        // header card or chat-state change happens.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum) || PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // The order result sets everything that depends on the order: the order-card lookup,
            // the rider header, the customer status card, whether chat stays open, and the input
            // panel's order.
            viewModel.getOrderInfoLiveData().observe(this, state -> {
                dismissLoadingDialog();
                if (OrderState.success(state)) {
                    //这里请求的数据分别有订单的状态，订单的id
                    orderInfoModel = state.getModel();
                    queryExistOrderCardMessage();
                    initHorseManData(orderInfoModel);
                    initOrderStatusCard(orderInfoModel);
                    //这里展示不同的订单的状态，true，正常的
                    showChatSate(orderInfoModel);
                    inputPanel.setOrderInfo(orderInfoModel);
                } else {
                    // A failed load closes chat and hides the phone button.
                    closeChat(getString(R.string.ft_order_error));
                    showPhoneIcon(false);
                    ToastUtils.showShortToastCenter(getString(R.string.ft_order_error));
                }
                // Recorded after success and failure alike, so orderInfoModel may still be null
                // here.
                PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(102).setPageFrom(pageFrom));
            });
            // The explicit order id wins. Without one the order is looked up by the session id,
            // and with neither the chat is closed as completed with no request made.
            if (!TextUtils.isEmpty(orderId)) {
                showLoadingDialog(this);
                viewModel.fetchOrderData(orderId);
            } else if (!TextUtils.isEmpty(sessionId)) {
                showLoadingDialog(this);
                viewModel.fetchOrderDataBySessionId(sessionId);
            } else {
                closeChat(getString(R.string.ft_order_completed));
            }
        }
    }

    /**
     * 判断是否需要发送订单卡片信息
     */
    private boolean isNeedSendOrderCardMsg() {
        // The card is only for customers, in a chat whose order status is CHAT, and only when an
        // order id came in the intent. A chat opened by session id alone never sends one.
        return PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum) && orderInfoModel != null && ChattingStateEnum.CHAT.getCode() == orderInfoModel.getChatEnable() && !TextUtils.isEmpty(orderId);
    }

    /**
     * 是否已经发送过订单卡片消息
     */
    private boolean hasSendOrderCardMsg() {
        // Treats an unset LiveData value as not sent.
        return Boolean.TRUE.equals(viewModel.getHasSendOrderCardMsgLiveData().getValue());
    }

    private void queryExistOrderCardMessage() {
        if (!isNeedSendOrderCardMsg()) {
            return;
        }
        // Uses the same current-time anchor as sendBusyMessage so the view model can check the
        // existing history for a card for this order.
        IMMessage lastMsg = MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        viewModel.queryOrderCardMsg(lastMsg, orderId);
    }

    private void initHorseManData(OrderInfoModel orderInfoModel) {
        // Riders always see the location bar and its list header. The address and time fill in
        // only when the order has a deliver entry.
        if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            mViewBinding.ftLocationHorseMan.rlLocationContainer.setVisibility(View.VISIBLE);
            Optional.ofNullable(orderInfoModel).map(OrderInfoModel::getDeliver).ifPresent(deliver -> {
                mViewBinding.ftLocationHorseMan.tvOrderAddress.setText(deliver.getAddress());
                // Hides the unit line when the address has no detail part.
                if (TextUtils.isEmpty(deliver.getAddressDetail())) {
                    mViewBinding.ftLocationHorseMan.tvAddressUnit.setVisibility(View.GONE);
                } else {
                    mViewBinding.ftLocationHorseMan.tvAddressUnit.setVisibility(View.VISIBLE);
                    mViewBinding.ftLocationHorseMan.tvAddressUnit.setText(deliver.getAddressDetail());
                }

                showOrderArriveTime(orderInfoModel);
            });
            messageListPanel.addHorseManLocationHeader();
        }
    }

    /**
     * 初始化订单卡片状态
     */
    private void initOrderStatusCard(OrderInfoModel orderInfoModel) {
        // The status card needs a customer role plus both an appointed time and a status text.
        // Otherwise the card and its header stay hidden.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum) && orderInfoModel != null && !TextUtils.isEmpty(orderInfoModel.getAppointedAt()) && !TextUtils.isEmpty(orderInfoModel.getStatusStr())) {
            mViewBinding.ftOrderStatusCard.llOrderStatusCard.setVisibility(View.VISIBLE);
            mViewBinding.ftOrderStatusCard.tvTitleOrderStatusCard.setText(orderInfoModel.getStatusStr());
            mViewBinding.ftOrderStatusCard.tvContentOrderStatusCard.setText(orderInfoModel.getAppointedAt());
            mViewBinding.ftOrderStatusCard.llOrderStatusCard.setOnClickListener(v -> {
                //点击事件
                if (ListenerWrapper.actionEventProvider != null) {
                    // Reads orderInfoModel from the method parameter captured at setup, not from
                    // the field.
                    ListenerWrapper.actionEventProvider.openOrderDetail(orderInfoModel.getOrderId(), orderInfoModel.getOrderSn(), orderInfoModel.getShippingType());
                }
            });
            messageListPanel.addOrderStatusCardHeader();
        }
    }

    /**
     * 显示订单的到达时间
     */
    private void showOrderArriveTime(OrderInfoModel orderInfoModel) {
        try {
            // The order times arrive as millisecond strings. A null or non-numeric value throws,
            // the exception is caught below, and the time label is left as it was.
            String arriveTime1 = TimeUtil.getDeliveryTimeShowString(Long.parseLong(orderInfoModel.getArrivedFromAt()), false);
            String arriveTime2 = TimeUtil.getDeliveryTimeShowString(Long.parseLong(orderInfoModel.getArrivedToAt()), false);
            // When both ends of the window format to the same text, one point time is shown
            // instead of a range.
            if (arriveTime1.equals(arriveTime2)) {
                mViewBinding.ftLocationHorseMan.tvArriveTime.setText(getString(R.string.ft_order_arrive_time_point, arriveTime1));
            } else {
                mViewBinding.ftLocationHorseMan.tvArriveTime.setText(getString(R.string.ft_order_arrive_time, arriveTime1, arriveTime2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendOrderInfo(OrderInfoModel orderInfoModel) {
        if (!isNeedSendOrderCardMsg()) {
            return;
        }
        // Stops a second card from being sent once the flag is set, whether here or by the view
        // model.
        if (hasSendOrderCardMsg()) {
            return;
        }
        // The card is sent as a new message, never a resend, and goes through the same push config
        // as user messages. It is never sent as a reply; any pending reply target is kept for the
        // user's message.
        IMMessage iimMessage = inputPanel.createOrderMessage(GsonUtils.toJsonWithNullField(orderInfoModel));
        // The pending reply target is put aside so appendPushConfigAndSend sends the card as a
        // plain message. That method clears the target, so it is put back afterwards for the
        // user's own message.
        IMMessage replyMessage = inputPanel.getReplyMessage();
        inputPanel.resetReplyMessage();
        appendPushConfigAndSend(iimMessage, false);
        if (replyMessage != null) {
            inputPanel.setReplyMessage(replyMessage);
        }
        messageListPanel.onMsgSend(iimMessage);
        // Setting the flag here keeps later sends from adding the card again.
        viewModel.getHasSendOrderCardMsgLiveData().setValue(true);
    }

    private void showChatSate(OrderInfoModel orderInfoModel) {
        // UN_CHAT and ORDER_RESET are handled the same way: chat is closed with the server's own
        // disable message and the phone button is hidden. Every other state keeps chat open and
        // shows the button.
        if (ChattingStateEnum.UN_CHAT.getCode() == orderInfoModel.getChatEnable()) {
            closeChat(orderInfoModel.getChatDisableMsg());
            showPhoneIcon(false);
        } else if (ChattingStateEnum.ORDER_RESET.getCode() == orderInfoModel.getChatEnable()) {
            closeChat(orderInfoModel.getChatDisableMsg());
            showPhoneIcon(false);
        } else {
            showPhoneIcon(true);
        }
    }

    private void closeChat(String errorMsg) {
        // Besides disabling input, this hides the rider location bar.
        inputPanel.stopChatting(errorMsg);
        mViewBinding.ftLocationHorseMan.rlLocationContainer.setVisibility(View.GONE);
    }

    private void showPhoneIcon(boolean isShow) {
        mViewBinding.titleBar.ivBarRightButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        // Marks this session as the one being viewed for as long as the screen is in the
        // foreground. onPause clears it again.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType); // 设置当前会话
        // Volume keys adjust the voice-call stream, which matches earpiece playback.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);  // 默认使用听筒播放
    }

    @Override
    public void onStart() {
        super.onStart();
        CurrentSessionManager.updateVisibilitySession(sessionId, true);
        // Runs on every start, so the title and the common words are refreshed each time the
        // screen returns.
        initBar();
        requestCommonWords();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the viewed session, so messages that arrive while the screen is hidden are not
        // treated as seen.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CurrentSessionManager.updateVisibilitySession(sessionId, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this instance along with the id so the session registry can match the entry that
        // initData added.
        CurrentSessionManager.deleteSession(sessionId, this);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }

        if (commonWordsBeanList != null) {
            commonWordsBeanList.clear();
            commonWordsBeanList = null;
        }
        // Disposes the RxBus, timer and reload subscriptions. The field is then nulled so that
        // later addDispose calls are dropped.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        // The unregister calls mirror initData and initMessageContent, using the same observer
        // instances.
        registerObservers(false);
        registerLoginState(false);
        dismissLoadingDialog();
    }

    private void parseIntent() {
        Optional.ofNullable(getIntent()).ifPresent(this::parseData);
    }

    private void parseData(Intent intent) {
        final Bundle bundle = intent.getExtras();
        // The account extra becomes the session id used for the SDK session, the session registry
        // and title lookups. A missing page_from becomes an empty string.
        sessionId = bundle.getString("account");
        sessionType = (SessionTypeEnum) bundle.getSerializable("type");
        anchor = (IMMessage) bundle.getSerializable("anchor");
        orderId = bundle.getString("order");
        pageFrom = bundle.getString("page_from");
        if (TextUtils.isEmpty(pageFrom)) {
            pageFrom = "";
        }
        customization = (SessionCustomization) bundle.getSerializable("customization");

        // Builds the panels straight away, which is why the activity's view binding must already
        // exist when the intent is parsed.
        initMessageContent();
    }

    private void initMessageContent() {
        // A new Container is built on every call. Existing panels are reloaded onto it rather than
        // created again.
        container = new Container(this, sessionId, sessionType, this, true);

        if (messageListPanel == null) {
            // 消息stack
            messageListPanel = new MessageListPanelEx(container, mViewBinding.messageActivityLayout, anchor, false, false);
            // Loads history only if already logged in. Otherwise the LOGINED event loads it
            // through loadMessageData.
            if (login) {
                messageListPanel.loadMessageData();
            }
            // Each panel is added as a lifecycle observer only once, when it is first created.
            getLifecycle().addObserver(messageListPanel);
        } else {
            messageListPanel.reload(container, anchor);
        }
        if (inputPanel == null) {
            // 输入stack
            inputPanel = new InputPanel(container, mViewBinding.messageActivityLayout, getActionList());
            inputPanel.setCustomization(customization);
            getLifecycle().addObserver(inputPanel);
        } else {
            inputPanel.reload(container, customization);
        }
        inputPanel.switchRobotMode();
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
    }

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver = this::onMessageIncoming;

    /**
     * 是否允许发送消息
     */
    protected boolean isAllowSendMessage(final IMMessage message) {
        // Delegates to the customization from the intent, which is read here without a null check.
        return customization.isAllowSendMessage(message);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // The same boolean registers or unregisters every observer, so one method serves both
        // setup and teardown.
        service.observeReceiveMessage(incomingMessageObserver, register);
        FTUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        // Receipts are only watched when the UI kit option asks for them.
        if (FTUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    // 已读回执观察者
    private Observer<List<MessageReceipt>> messageReceiptObserver = (List<MessageReceipt> messageReceipts) -> {
        // Any batch of receipts simply tells the list to refresh its read state.
        messageListPanel.receiveReceipt();
    };

    private void onMessageIncoming(List<IMMessage> messages) {
        // Empty or null batches are dropped before they reach the list.
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        messageListPanel.onIncomingMessage(messages);
        // Sends read receipts right after showing the incoming messages.
        messageListPanel.sendReceipt();
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        return sendMessage(msg, false);
    }

    @Override
    public boolean sendMessage(IMMessage msg, boolean bResend) {
        // An allowed message may first trigger the one-time order card, so that card is sent ahead
        // of the user's message.
        if (isAllowSendMessage(msg)) {
            sendOrderInfo(orderInfoModel);
            appendPushConfigAndSend(msg, bResend);
        } else {
            // A message that is not allowed is never sent. A local tip replaces it, and the list
            // shows that tip instead.
            msg = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            msg.setContent(getString(R.string.ft_not_send_message));
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(msg, false);
        }
        messageListPanel.onMsgSend(msg);
        // Always returns true, whichever branch ran.
        return true;
    }

    private void appendPushConfigAndSend(IMMessage iimMessage, boolean bResend) {
        appendPushConfig(iimMessage);
        MsgService msgService = NIMClient.getService(MsgService.class);
        // A pending reply target turns the send into a thread reply. Without one it is a normal
        // send, with bResend passed through in both cases.
        IMMessage imMessage = inputPanel.getReplyMessage();
        if (imMessage == null) {
            msgService.sendMessage(iimMessage, bResend).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code) {
                    sendMessageFail(code, iimMessage);
                }

                @Override
                public void onException(Throwable exception) {
                    TrackExceptionBean trackExceptionBean = new TrackExceptionBean("send_message_error",exception.getMessage());
                    TrackExceptionUploadUtils.uploadTrackException(trackExceptionBean);
                }
            });
        } else {
            msgService.replyMessage(iimMessage, imMessage, bResend).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // After a reply goes through, the quoted message is refreshed by its client id
                    // so it can show the new reply.
                    String messageClientId = iimMessage.getThreadOption().getThreadMsgIdClient();
                    messageListPanel.refreshMessageItem(messageClientId);
                }

                @Override
                public void onFailed(int code) {
                    sendMessageFail(code, iimMessage);
                }

                @Override
                public void onException(Throwable exception) {
                    TrackExceptionBean trackExceptionBean = new TrackExceptionBean("send_message_error",exception.getMessage());
                    TrackExceptionUploadUtils.uploadTrackException(trackExceptionBean);
                }
            });
        }
        // The reply target is cleared right after the send is queued, before any callback arrives,
        // so each target is used by one message only.
        inputPanel.resetReplyMessage();
    }

    private void sendMessageFail(int code, IMMessage iimMessage) {
        // For code 7101 the message is shown as sent, and a local tip with the black_list_send_tip
        // text follows it without counting as unread.
        if (code == 7101) {
            iimMessage.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(iimMessage);
            messageListPanel.refreshMessageList();
            IMMessage message = MessageBuilder.createTipMessage(iimMessage.getSessionId(), iimMessage.getSessionType());
            message.setContent(getString(R.string.black_list_send_tip));
            message.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        } else if (code == 20000) {
            iimMessage.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(iimMessage);
            messageListPanel.refreshMessageList();
            TipModel tipModel = new TipModel(getString(R.string.sensitive_send_tip));
            IMMessage message = inputPanel.createInterceptTip(GsonUtils.toJsonWithNullField(tipModel));
            message.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        }
        // Every failure code is reported, including ones with no branch above.
        TrackExceptionBean trackExceptionBean = new TrackExceptionBean("send_message_error", "发送消息错误code："+code);
        TrackExceptionUploadUtils.uploadTrackException(trackExceptionBean);
        // Failed images also report their path, size, dimensions, display name and token scene key
        // as a single text entry.
        if(MsgTypeEnum.image == iimMessage.getMsgType() && iimMessage.getAttachment() != null && iimMessage.getAttachment() instanceof ImageAttachment){
            ImageAttachment imgAttachment = (ImageAttachment) iimMessage.getAttachment();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("code:"+code);
            stringBuilder.append("\n");
            stringBuilder.append("path:"+imgAttachment.getPath());
            stringBuilder.append("\n");
            stringBuilder.append("size:"+imgAttachment.getSize());
            stringBuilder.append("\n");
            stringBuilder.append("width:"+imgAttachment.getWidth());
            stringBuilder.append("\n");
            stringBuilder.append("height:"+imgAttachment.getHeight());
            stringBuilder.append("\n");
            stringBuilder.append("displayName:"+imgAttachment.getDisplayName());
            stringBuilder.append("\n");
            stringBuilder.append("nosTokenSceneKey:"+imgAttachment.getNosTokenSceneKey());
            TrackExceptionBean imgExceptionBean = new TrackExceptionBean("send_image_error", "发送图片失败："+stringBuilder.toString());
            TrackExceptionUploadUtils.uploadTrackException(imgExceptionBean);
        }
    }

    private void appendPushConfig(IMMessage imMessage) {
        // The map is set as the remote extension even when the client type is null and the map
        // stays empty.
        Map<String, Object> map = new HashMap<>();
        Integer clientType = FTIMSDKManager.getInstance().getClientType();
        if (clientType != null) {
            map.put("fromClientType", clientType);
            // 客户端发消息推送给骑士
            if (clientType == ClientType.CUSTOMER.getClientType() || clientType == ClientType.CB.getClientType()) {
                map.put("toClientType", ClientType.HORSE_MAN.getClientType());
            } else if (clientType == ClientType.HORSE_MAN.getClientType()) {
                // 骑士发消息取订单客户端类型
                if (orderInfoModel != null && orderInfoModel.getClientType() != null) {
                    map.put("toClientType", orderInfoModel.getClientType());
                }
            }
        }
        imMessage.setRemoteExtension(map);

        // Without a custom push provider the message keeps its default push content and payload.
        CustomPushContentProvider customPushProvider = FTUIKitImpl.getCustomPushContentProvider();
        if (customPushProvider == null) {
            return;
        }
        String content = customPushProvider.getPushContent(imMessage);
        Map<String, Object> payload = customPushProvider.getPushPayload(imMessage);
        // An empty push content and a null payload leave the message's existing values in place.
        if (!TextUtils.isEmpty(content)) {
            imMessage.setPushContent(content);
        }

        if (payload != null) {
            imMessage.setPushPayload(payload);
        }
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Turns off long-press menus while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onReplyMessage(IMMessage iimMessage) {
        inputPanel.setReplyMessage(iimMessage);
    }

    @Override
    public boolean checkVoicePermission() {
        // Returns true only when audio recording is already allowed. Otherwise it starts a request
        // and returns false, and a refusal is handled by onVoicePermissionFailed.
        if (checkHasPermission(RECODE_PERMISSIONS)){
            return true;
        }
        requestRecodePermission();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to both panels so each can handle its own request codes.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        // Image and video actions always come first, and any customization actions are appended
        // after them.
        actions.add(new ImageAction(view -> {
            //点击的是图片按钮
            PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(106));
        }));
        actions.add(new VideoAction(view -> {
            PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(107));
        }, view -> requestVideoPermission(this)));

        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    private void initBar() {
        ToolBarOptions options = new FTToolBarOptions();
        // The title may still be empty here, in which case setTitleName schedules its own retries.
        setTitleName();

        // The right title-bar button shows the options' leftButtonId image, and it is only wired
        // to requestCall when that id is non-zero.
        if (options.leftButtonId != 0) {
            mViewBinding.titleBar.ivBarRightButton.setImageResource(options.leftButtonId);
            mViewBinding.titleBar.ivBarRightButton.setOnClickListener(v -> {
                requestCall();
            });
        }
        //back button
        mViewBinding.titleBar.ivBarBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void requestCall() {
        String showPhone = "0";
        // The event records whether the phone button was visible: "1" if shown, "0" if not.
        if (mViewBinding.titleBar.ivBarRightButton.getVisibility() == View.VISIBLE) {
            showPhone = "1";
        }
        PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(101, showPhone).setPageFrom(pageFrom));
        //当前是骑手点了拨打电话
        if (BusinessOptions.personRoleEnum.equals(PersonRoleEnum.HORSE_MAN)) {
            playCall();
        } else {
            //当前是用户点了拨打电话，需要添加接口查询可用状态
            showLoadingDialog(this);
            viewModel.getContactDetail(orderInfoModel.getOrderSn());
        }
    }

    private void playCall() {
        // Customers dial the rider's phone and riders dial the delivery contact. Nothing happens
        // when the order or the number is missing.
        if (BusinessOptions.personRoleEnum.equals(PersonRoleEnum.CUSTOMER)) {
            //顾客的拨打电话
            Optional.ofNullable(orderInfoModel).map(OrderInfoModel::getRider).map(rider -> rider.getRiderPhone()).ifPresent(this::callPhone);
        } else if (BusinessOptions.personRoleEnum.equals(PersonRoleEnum.HORSE_MAN)) {
            //骑手的拨打电话
            Optional.ofNullable(orderInfoModel).map(OrderInfoModel::getDeliver).map(deliver -> deliver.getContactPhone()).ifPresent(this::callPhone);
        }
    }

    //注册登录成功失败监听
    private void registerLoginState(boolean isRegister) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, isRegister);
    }

    private void loadMessageData() {
        if (messageListPanel != null) {
            // One value is emitted and loadMessageData runs on the main thread. The subscription
            // is added to compositeDisposable, so it is dropped when onDestroy clears that set.
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                        emitter.onNext(1);
                        emitter.onComplete();
                    }).throttleFirst(2, TimeUnit.SECONDS)
                    .doOnSubscribe(this::addDispose)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(lot -> messageListPanel.loadMessageData());
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number already filled in, and the user places the
        // call.
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        startActivity(intent);
    }

    private void setTitleName() {
        String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
        // An empty name means the profile is not cached yet, so another try is scheduled.
        if (TextUtils.isEmpty(title)) {
            //还没有拿到用户的信息，这里做重复的请求
            getTitleAscTask();
        } else {
            mViewBinding.titleBar.tvBarTitle.setText(title);
        }
    }

    /**
     * 请求用户姓名
     */
    private void getTitleAscTask() {
        getTitleCount++;
        // Each retry waits one second. After the third, the title stays as it is until a user-info
        // change calls setTitleName again.
        if (getTitleCount <= 3) {
            addDispose(Single.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> setTitleName()));
        }
    }

    private void requestBasicPermission(AppCompatActivity activity) {
        MPermission.with(activity)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(getBasicPermissions())
                .request();
    }

    private String[] getVideoPermissions() {
        // On Android 13 (TIRAMISU) and later the granular media-read permissions replace the old
        // storage permissions. The camera is needed on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.CAMERA};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }
    }

    private String[] getBasicPermissions() {
        // Same version split as the video set, plus RECORD_AUDIO for voice messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO};
        }
    }

    private boolean requestVideoPermission(AppCompatActivity activity) {
        // Returns true with no prompt when checkHasPermission reports every permission as held.
        // Otherwise it starts a request and returns false.
        if (checkHasPermission(getVideoPermissions())) {
            return true;
        } else {
            MPermission.with(activity)
                    .setRequestCode(VIDEO_PERMISSION_REQUEST_CODE)
                    .permissions(getVideoPermissions())
                    .request();
            return false;
        }
    }

    private void addDispose(Disposable disposable) {
        // After onDestroy the set is null and the subscription is not tracked.
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    private void requestRecodePermission() {
        MPermission.with(this)
                .setRequestCode(RECODE_PERMISSION_REQUEST_CODE)
                .permissions(RECODE_PERMISSIONS)
                .request();
    }


    /**
     * All three outcomes of the basic request call fetchData, so the chat loads its data whatever
     * the user answers.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionResult() {
        try {
            fetchData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnMPermissionGranted(VIDEO_PERMISSION_REQUEST_CODE)
    public void onVideoPermissionSuccess() {
        try {
            Log.e(TAG, "onVideoPermissionSuccess");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnMPermissionDenied(VIDEO_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(VIDEO_PERMISSION_REQUEST_CODE)
    public void onVideoPermissionFailed() {
        try {
            // Permissions marked never-ask-again get a notice with no retry. Plain refusals get a
            // notice whose action asks for the video permissions again.
            List<String> deniedPermissions = MPermission.getNeverAskAgainPermissions(this, getVideoPermissions());
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                showNeverAskBasicPermissionNotify(deniedPermissions);
            } else {
                deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, getVideoPermissions());
                showRefuseBasicPermissionNotify(deniedPermissions, (v) -> {
                    requestVideoPermission(this);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnMPermissionDenied(RECODE_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(RECODE_PERMISSION_REQUEST_CODE)
    public void onVoicePermissionFailed() {
        try {
            Log.e(TAG, "onVoicePermissionFailed");
            // Follows the same split as the video failure handler, but its retry asks only for
            // RECORD_AUDIO.
            List<String> deniedPermissions = MPermission.getNeverAskAgainPermissions(this, RECODE_PERMISSIONS);
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                showNeverAskBasicPermissionNotify(deniedPermissions);
            } else {
                deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, RECODE_PERMISSIONS);
                showRefuseBasicPermissionNotify(deniedPermissions, (v) -> {
                    requestRecodePermission();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

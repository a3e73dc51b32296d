/*
 * Holds the LiveData for a chat screen's common-words entries, order details and order contact
 * state, and fills it from the inherited httpApi or from the IM SDK's message history. Each public
 * fetch or edit method starts one asynchronous request. From its callback it posts a state object
 * carrying SUCCESS with data, or ERROR with the throwable's localized message. Most failures are
 * also reported through TrackExceptionUploadUtils. queryOrderCardMsg instead walks older messages
 * page by page and posts true once a card for the given order is found.
 */
package ca.jalvabex.android.im.business.session.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.business.api.request.CommonWordsAddRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsDelRequest;
import ca.jalvabex.android.im.business.api.request.CommonWordsEditRequest;
import ca.jalvabex.android.im.business.api.request.OrderInfoRequest;
import ca.jalvabex.android.im.business.api.request.OrderPhoneRequest;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.model.OrderPhoneModel;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.android.im.business.state.BasePageState;
import ca.jalvabex.android.im.business.state.CommonWordsState;
import ca.jalvabex.android.im.business.state.OrderPhoneState;
import ca.jalvabex.android.im.business.state.OrderState;
import ca.jalvabex.android.im.business.utils.ToastUtils;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;
import ca.jalvabex.android.im.common.net.observer.BaseObserver;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;
import java.util.Map;

/**
 * ViewModel for queryOrderCardMsg, fetchCommonWordsData, addCommonWordsData, editCommonWordsData, delCommonWordsData
 */
public class CommonWordsVM extends BaseVM {

    /**
     * One LiveData per request kind; screens observe them through the getters below, and each
     * response replaces the previous value, so only the latest result of a kind is held.
     */
    MutableLiveData<CommonWordsState> commonWordsModelLiveData = new MutableLiveData<>();
    MutableLiveData<BasePageState> addCommonWordsLiveData = new MutableLiveData<>();
    MutableLiveData<BasePageState> editCommonWordsLiveData = new MutableLiveData<>();
    MutableLiveData<BasePageState> delCommonWordsLiveData = new MutableLiveData<>();
    MutableLiveData<OrderState> orderInfoLiveData = new MutableLiveData<>();
    MutableLiveData<OrderPhoneState> orderPhoneLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, and only once an order card is found; when the search finds none, no
     * value is posted at all.
     */
    MutableLiveData<Boolean> hasSendOrderCardMsgLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getHasSendOrderCardMsgLiveData() {
        return hasSendOrderCardMsgLiveData;
    }

    public LiveData<CommonWordsState> getCommonWordsModelLiveData() {
        return commonWordsModelLiveData;
    }

    public MutableLiveData<BasePageState> getAddCommonWordsLiveData() {
        return addCommonWordsLiveData;
    }

    public MutableLiveData<BasePageState> getEditCommonWordsLiveData() {
        return editCommonWordsLiveData;
    }

    public MutableLiveData<BasePageState> getDelCommonWordsLiveData() {
        return delCommonWordsLiveData;
    }

    public MutableLiveData<OrderPhoneState> getOrderPhoneLiveData() {
        return orderPhoneLiveData;
    }

    public MutableLiveData<OrderState> getOrderInfoLiveData() {
        return orderInfoLiveData;
    }

    /**
     * Check whether an order card for the given order was sent before the anchor message
     */
    public void queryOrderCardMsg(IMMessage anchor, String orderSn) {
        // Starts the search at the anchor itself; the answer arrives later on
        // hasSendOrderCardMsgLiveData, not as a return value.
        findOrderCardMsg(anchor, orderSn);
    }

    /**
     * Page back through older messages until the order card is found or no messages remain
     */
    private void findOrderCardMsg(IMMessage anchor, String orderSn) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Asks for up to 20 messages older than the anchor; the final true requests ascending
        // order, so index 0 of a page is its oldest message.
        msgService.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Code and exception are not inspected, so an exhausted history and a
                        // failed query both end the recursion here without posting anything.
                        if (null == result || result.isEmpty()) {
                            return;
                        }

                        boolean hasOrderCardMessage = hasOrderCardMessage(result, orderSn);
                        if (hasOrderCardMessage) {
                            getHasSendOrderCardMsgLiveData().setValue(true);
                        } else {
                            // The oldest message of this page becomes the next anchor, so each
                            // call moves 20 messages further back with no depth limit; e.g. a card
                            // 45 messages back is found on the third page (1-20, 21-40, 41-60).
                            findOrderCardMsg(result.get(0), orderSn);
                        }
                    }
                });
    }

    /**
     * Check whether there is a specified order card in the message List
     *
     * @param result     Message List
     * @param orderIdStr The order ID to be found
     * @return true: exists, false: does not exist
     */
    private boolean hasOrderCardMessage(List<IMMessage> result, String orderIdStr) {
        for (IMMessage message : result) {
            // Only OrderCustomerAttachment payloads with a non-null order model are compared;
            // other attachments, including null ones, fail the instanceof check and are skipped.
            if (message.getAttachment() instanceof OrderCustomerAttachment
                    && null != ((OrderCustomerAttachment) message.getAttachment()).getOrderInfoModel()) {
                String orderId = ((OrderCustomerAttachment) message.getAttachment()).getOrderInfoModel().getOrderSn();
                // TextUtils.equals is null-safe, so a card whose order number is null matches only
                // when orderIdStr is null too.
                if (TextUtils.equals(orderId, orderIdStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void fetchCommonWordsData(Map<String, Object> map) {
        // The map is sent unchanged as the query; on success the response body becomes the data of
        // the CommonWordsState.
        httpApi.queryCommonWords(map)
                .subscribe(new BaseObserver<BaseResponse<CommonWordsModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<CommonWordsModel> baseResponse) {
                        // LiveData.setValue must run on the main thread, so BaseObserver callbacks
                        // are expected to arrive there; the same holds for every setValue in this
                        // class.
                        commonWordsModelLiveData.setValue(new CommonWordsState(BasePageState.PageState.SUCCESS, baseResponse.getData()));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        commonWordsModelLiveData.setValue(new CommonWordsState(BasePageState.PageState.ERROR, throwable.getLocalizedMessage()));
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("get_common_words_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    public void addCommonWordsData(CommonWordsAddRequest request) {
        httpApi.addCommonWords(request)
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        // Success carries no payload and the list LiveData is not refreshed here,
                        // so the new entry shows only after fetchCommonWordsData runs again.
                        addCommonWordsLiveData.setValue(new BasePageState(BasePageState.PageState.SUCCESS));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        addCommonWordsLiveData.setValue(new BasePageState(BasePageState.PageState.ERROR, throwable.getLocalizedMessage()));
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("add_common_words_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    public void delCommonWordsData(CommonWordsDelRequest request) {
        httpApi.delCommonWords(request)
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        delCommonWordsLiveData.setValue(new BasePageState(BasePageState.PageState.SUCCESS));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike add, a failed delete posts nothing to delCommonWordsLiveData; the
                        // error is shown as a centered toast and uploaded, so its observers only
                        // ever see SUCCESS states.
                        ToastUtils.showShortToastCenter(throwable.getLocalizedMessage());
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("delete_common_words_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    public void editCommonWordsData(CommonWordsEditRequest request) {
        httpApi.editCommonWords(request)
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        editCommonWordsLiveData.setValue(new BasePageState(BasePageState.PageState.SUCCESS));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // As with delete, a failure reaches the user only through the toast and
                        // the upload, never through editCommonWordsLiveData.
                        ToastUtils.showShortToastCenter(throwable.getLocalizedMessage());
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("edit_common_words_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    /**
     * fetch order info
     */
    public void fetchOrderData(String orderId) {
        // Looks the order up by its id alone; the two empty strings leave the account and session
        // fields blank, the reverse of fetchOrderDataBySessionId.
        httpApi.queryOrderInfo(OrderInfoRequest.getOrderInfoRequest(orderId, "", ""))
                .subscribe(new BaseObserver<BaseResponse<OrderInfoModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderInfoModel> baseResponse) {
                        orderInfoLiveData.setValue(new OrderState(BasePageState.PageState.SUCCESS, baseResponse.data));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        orderInfoLiveData.setValue(new OrderState(BasePageState.PageState.ERROR, throwable.getLocalizedMessage()));
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("get_order_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    /**
     * fetch order info
     */
    public void fetchOrderDataBySessionId(String sessionId) {
        // Looks the order up by the current account and session with a blank order id; it posts to
        // the same orderInfoLiveData as fetchOrderData, so when both run, whichever response
        // arrives last is what observers see.
        httpApi.queryOrderInfo(OrderInfoRequest.getOrderInfoRequest("", FTUIKit.getAccount(), sessionId))
                .subscribe(new BaseObserver<BaseResponse<OrderInfoModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderInfoModel> baseResponse) {
                        orderInfoLiveData.setValue(new OrderState(BasePageState.PageState.SUCCESS, baseResponse.data));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        orderInfoLiveData.setValue(new OrderState(BasePageState.PageState.ERROR, throwable.getLocalizedMessage()));
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean.createTrackException("get_order_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    public void getContactDetail(String orderSn) {
        // Queries the contact state for one order number and wraps the response body in an
        // OrderPhoneState.
        httpApi.queryPhoneState(OrderPhoneRequest.getOrderPhoneRequest(orderSn))
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneModel> baseResponse) {
                        orderPhoneLiveData.setValue(new OrderPhoneState(BasePageState.PageState.SUCCESS, baseResponse.data));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // This failure is only posted to orderPhoneLiveData; unlike the other
                        // requests here, no tracking event is uploaded.
                        orderPhoneLiveData.setValue(new OrderPhoneState(BasePageState.PageState.ERROR, throwable.getLocalizedMessage()));
                    }
                });
    }
}

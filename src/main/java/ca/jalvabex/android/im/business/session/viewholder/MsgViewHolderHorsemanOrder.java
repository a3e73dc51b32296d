/*
 * Renders a delivery-order chat message from the order model in its attachment: the order number,
 * the pickup number, the restaurant name, a product list and a list of the non-empty remarks.
 * inflateContentView must run before bindContentView, because binding writes into the views it
 * looks up. A tap on the container or on either list goes to actionClick. actionClick logs a point
 * event and, when an action provider is registered and an order has been bound, asks the server
 * whether the order may be opened. A blocking loading dialog covers the request, and the holder
 * creates it once and then reuses it.
 */
package ca.jalvabex.android.im.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.business.api.InstantMessageApi;
import ca.jalvabex.android.im.business.api.request.OrderInfoClickRequest;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.model.OrderItemClickModel;
import ca.jalvabex.android.im.business.session.adapter.OrderBackupInfoAdapter;
import ca.jalvabex.android.im.business.session.adapter.ShopFoodInfoAdapter;
import ca.jalvabex.android.im.business.session.adapter.SpacesItemDecoration;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.android.im.business.utils.DensityUtils;
import ca.jalvabex.android.im.business.utils.PointUtils;
import ca.jalvabex.android.im.business.utils.ToastUtils;
import ca.jalvabex.android.im.common.net.NetClient;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;
import ca.jalvabex.android.im.common.net.observer.BaseObserver;
import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 配送订单消息，自定义消息
 */
public class MsgViewHolderHorsemanOrder extends MsgViewHolderBase {

    private RelativeLayout rlBackupContainer;
    private TextView tvOrderInfo;
    private TextView tvOrderId;
    private TextView tvOrderShopName;
    private RecyclerView rcShopFood;
    private RecyclerView rcBackup;

    /**
     * The order from the last successful bind. It stays null until a message with an order model
     * is bound, and actionClick skips the server request while it is null.
     */
    private OrderInfoModel orderMsgBean;
    private LinearLayout llContainer;
    /**
     * Created on the first request by showLoadingDialog and reused for every later request from
     * this holder.
     */
    private LoadingDialog loadingDialog;


    public MsgViewHolderHorsemanOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ft_message_item_horseman_order;
    }

    @Override
    public void bindContentView() {
        OrderCustomerAttachment attachment = (OrderCustomerAttachment) message.getAttachment();
        // With no attachment or order model nothing is rebound, so the views keep whatever this
        // recycled holder showed before.
        if (attachment != null && attachment.getOrderInfoModel() != null) {
            orderMsgBean = attachment.getOrderInfoModel();
            tvOrderId.setText(orderMsgBean.getOrderSn());
            // The empty case sets "" explicitly, so a recycled holder does not keep the previous
            // message's pickup number.
            if (!TextUtils.isEmpty(orderMsgBean.getTakeNumber())) {
                tvOrderInfo.setText(orderMsgBean.getTakeNumber());
            } else {
                tvOrderInfo.setText("");
            }
            tvOrderShopName.setText(orderMsgBean.getRestaurant().getName());
            ShopFoodInfoAdapter productsAdapter = new ShopFoodInfoAdapter(orderMsgBean.getProducts());
            rcShopFood.setAdapter(productsAdapter);
            int itemSpace = DensityUtils.dp2px(FTUIKit.getContext(), 4);
            // Binding repeats for each message this holder shows. Checking the count keeps one
            // spacing decoration instead of adding another on every bind.
            if (rcShopFood.getItemDecorationCount() == 0) {
                rcShopFood.addItemDecoration(new SpacesItemDecoration(itemSpace));
            }
            productsAdapter.notifyDataSetChanged();

            // Remarks are collected in a fixed order: restaurant remark, delivery option,
            // contactless remark, deliverer remark. TextUtils.isEmpty treats null as empty, so
            // null and empty ones are skipped. For example, if only the delivery option and the
            // deliverer remark are set, the list holds those two in that order.
            List<String> backupList = new ArrayList<>();
            if (!TextUtils.isEmpty(orderMsgBean.getToRestaurantRemark())) {
                backupList.add(orderMsgBean.getToRestaurantRemark());
            }
            if (!TextUtils.isEmpty(orderMsgBean.getDeliveryOptionTxt())) {
                backupList.add(orderMsgBean.getDeliveryOptionTxt());
            }
            if (!TextUtils.isEmpty(orderMsgBean.getContactlessUserRemark())) {
                backupList.add(orderMsgBean.getContactlessUserRemark());
            }
            if (!TextUtils.isEmpty(orderMsgBean.getToDelivererRemark())) {
                backupList.add(orderMsgBean.getToDelivererRemark());
            }


            // When no remark is present, the whole remark block is hidden instead of showing an
            // empty list.
            if (backupList.size() > 0) {
                rlBackupContainer.setVisibility(View.VISIBLE);
                OrderBackupInfoAdapter backupAdapter = new OrderBackupInfoAdapter(backupList);
                rcBackup.setAdapter(backupAdapter);
                backupAdapter.notifyDataSetChanged();
            } else {
                rlBackupContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        rlBackupContainer = (RelativeLayout) findViewById(R.id.rlBackupContainer);
        tvOrderInfo = (TextView) findViewById(R.id.tvOrderInfo);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        tvOrderShopName = (TextView) findViewById(R.id.tvOrderShopName);
        rcShopFood = (RecyclerView) findViewById(R.id.rcShopFood);
        rcBackup = (RecyclerView) findViewById(R.id.rcBackup);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        // The container and both lists below all lead to the same actionClick, so a tap anywhere
        // on the card opens the order.
        llContainer.setOnClickListener(v -> actionClick());

        openOrderOnTap(rcBackup);
        openOrderOnTap(rcShopFood);
    }

    /** A single tap on the list (not a scroll, fling or long press) opens the order. */
    private void openOrderOnTap(View list) {
        GestureDetector tapDetector = new GestureDetector(list.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                actionClick();
                // Returning false here and in the touch listener leaves every event unconsumed.
                // The list still scrolls and handles touches as usual, and the detector only
                // watches for taps.
                return false;
            }
        });
        list.setOnTouchListener((v, event) -> {
            tapDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * The point event is logged on every tap. The server query runs only when an action provider
     * is registered and an order has been bound.
     */
    private void actionClick() {
        PointUtils.pointEvent(orderMsgBean, new BuriedPointBean(109));
        Optional.ofNullable(ListenerWrapper.getActionEventProvider()).ifPresent(action -> {
            if (orderMsgBean != null) {
                requestServerData(orderMsgBean);
            }
        });
    }

    private void requestServerData(OrderInfoModel orderMsgBean) {
        try {
            // The request parameters come from the order number and the deliverer's IM id. An
            // exception thrown while building them, for example when getDeliverer() returns null,
            // is caught below and only printed, and no dialog or request follows.
            Map<String, Object> params = OrderInfoClickRequest.getOrderInfoClickRequest(orderMsgBean.getOrderSn(), orderMsgBean.getDeliverer().getImId());
            // The dialog is attached to the activity of the adapter's container.
            showLoadingDialog(getMsgAdapter().getContainer().activity);
            NetClient.getInstance().getService(InstantMessageApi.class).queryOrderClickState(params)
                    .subscribe(new BaseObserver<BaseResponse<OrderItemClickModel>>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderItemClickModel> orderItemClickModelBaseResponse) {
                            dismissLoadingDialog();
                            // A jumpEnable of 1 opens the order detail using the deliver order id,
                            // the order number and the shipping type. Any other value shows the
                            // server's message as a centered toast.
                            if (orderItemClickModelBaseResponse.data.getJumpEnable() == 1) {
                                ListenerWrapper.getActionEventProvider().openOrderDetail(orderMsgBean.getDeliverOrderId(), orderMsgBean.getOrderSn(), orderMsgBean.getShippingType());
                            } else {
                                ToastUtils.showShortToastCenter(orderItemClickModelBaseResponse.data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // The dialog is dismissed on both success and failure, so it never
                            // stays up after a response.
                            dismissLoadingDialog();
                            ToastUtils.showShortToastCenter(e.getLocalizedMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so the user cannot close it while the request is running.
     * Exceptions from show() are printed and ignored.
     */
    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
        }

        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It only dismisses a dialog that exists and is showing, so calling it when nothing was shown
     * does nothing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

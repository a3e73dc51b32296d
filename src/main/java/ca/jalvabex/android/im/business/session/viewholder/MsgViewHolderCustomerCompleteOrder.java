/*
 * Renders an order-completion chat message. The bound message's CompleteOrderCustomerAttachment
 * supplies an optional goods photo with a caption, and a list of text pieces that are joined into
 * one styled line. bindContentView runs after inflateContentView has looked up the three views,
 * and it returns early when the attachment is missing or of another type. Tapping the photo
 * downloads it to a file and opens it in the picture viewer. Tapping an evaluation piece, which
 * only customers see, queries the order's evaluation link behind a shared loading dialog and
 * passes that link to the registered action-event provider.
 */
package ca.jalvabex.android.im.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.business.api.InstantMessageApi;
import ca.jalvabex.android.im.business.api.request.OrderEvaluationRequest;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.CompleteOrderModel;
import ca.jalvabex.android.im.business.model.OrderEvaluationModel;
import ca.jalvabex.android.im.business.session.activity.FTWatchMessagePictureActivity;
import ca.jalvabex.android.im.business.session.viewholder.attachment.CompleteOrderCustomerAttachment;
import ca.jalvabex.android.im.business.utils.TrackExceptionUploadUtils;
import ca.jalvabex.android.im.common.net.NetClient;
import ca.jalvabex.android.im.common.net.beans.BaseResponse;
import ca.jalvabex.android.im.common.net.observer.BaseObserver;
import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Optional;

import java.io.File;
import java.util.List;

public class MsgViewHolderCustomerCompleteOrder extends MsgViewHolderBase {
    private TextView tvGoodsLocationWar;
    private TextView tvCompleteMessage;
    private ImageView ivGoodsPhoto;

    /**
     * Service proxy used by clickEvaluation to query the order's evaluation; each view holder
     * instance gets its own.
     */
    protected InstantMessageApi httpApi = NetClient.getInstance().getService(InstantMessageApi.class);

    public MsgViewHolderCustomerCompleteOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ft_message_item_complete_order;
    }

    @Override
    public void bindContentView() {
        IMMessage message = this.message;
        // The instanceof test also rejects a null attachment, so an early return leaves the views
        // holding whatever was bound before.
        if (!(message.getAttachment() instanceof CompleteOrderCustomerAttachment)) {
            return;
        }
        CompleteOrderCustomerAttachment attachment = (CompleteOrderCustomerAttachment) message.getAttachment();
        if (attachment == null || attachment.getCompleteOrderModel() == null) {
            return;
        }
        CompleteOrderModel completeOrderModel = attachment.getCompleteOrderModel();
        tvGoodsLocationWar.setText(completeOrderModel.getImgText());
        // The caption and the photo both depend on the image link: with no link, the caption is
        // hidden even when it has text.
        tvGoodsLocationWar.setVisibility(TextUtils.isEmpty(completeOrderModel.getImgLink()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(completeOrderModel.getImgLink())) {
            ivGoodsPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(completeOrderModel.getImgLink()).into(ivGoodsPhoto);
            ivGoodsPhoto.setOnClickListener(v -> {
                // The image is loaded as a file rather than a bitmap because the viewer receives
                // an image message built from a local file, addressed to the bound message's
                // session id and type.
                Glide.with(context).asFile().load(completeOrderModel.getImgLink()).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        IMMessage message = MessageBuilder.createImageMessage(MsgViewHolderCustomerCompleteOrder.this.message.getSessionId(),
                                MsgViewHolderCustomerCompleteOrder.this.message.getSessionType(), resource);
                        message.setAttachStatus(AttachStatusEnum.transferred);
                        FTWatchMessagePictureActivity.start(context, message);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            });
        } else {
            ivGoodsPhoto.setVisibility(View.GONE);
        }

        // A null result means there were no text pieces at all. A list whose entries are all null
        // or empty yields an empty builder, so the view stays visible with no text.
        SpannableStringBuilder spannableStringBuilder = getOrderDoneText(completeOrderModel);
        if (spannableStringBuilder != null) {
            tvCompleteMessage.setText(spannableStringBuilder);
            //点击事件
            tvCompleteMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvCompleteMessage.setVisibility(spannableStringBuilder == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void inflateContentView() {
        tvGoodsLocationWar = findViewById(R.id.tv_goods_location_war);
        tvCompleteMessage = findViewById(R.id.tv_complete_message);
        ivGoodsPhoto = findViewById(R.id.iv_goods_photo);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {

    }

    /**
     * Joins the model's text pieces in list order, skipping null entries and entries with empty
     * text; returns null only when the model or its list is null or empty.
     */
    public SpannableStringBuilder getOrderDoneText(CompleteOrderModel model) {
        if (model == null || model.getOrderDoneText() == null || model.getOrderDoneText().size() == 0) {
            return null;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        List<CompleteOrderModel.OrderDoneTextBean> doneTextList = model.getOrderDoneText();
        for (CompleteOrderModel.OrderDoneTextBean doneTextBean : doneTextList) {
            if (doneTextBean != null && !TextUtils.isEmpty(doneTextBean.getText())) {
                splicingData(stringBuilder, doneTextBean, model.getOrderSn());
            }
        }
        return stringBuilder;
    }

    private void splicingData(SpannableStringBuilder spannableStringBuilder, CompleteOrderModel.OrderDoneTextBean bean, String orderSn) {
        // Plain pieces are appended as they are. An evaluation piece is appended and made
        // clickable only when the configured role is customer. Any other piece, including
        // evaluation pieces for other roles, is left out of the text.
        if (bean.isNormalText()) {
            spannableStringBuilder.append(bean.getText());
        } else if (bean.isEvaluateType() && PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            spannableStringBuilder.append(bean.getText());
            // The span covers only the text just appended. For example, if the builder held 12
            // chars and the piece is "Rate" (4 chars), the length becomes 16 and the span runs
            // from 12 to 16. SPAN_EXCLUSIVE_EXCLUSIVE keeps pieces appended later from joining it.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    clickEvaluation(orderSn);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The link colour is parsed from the piece's colour string each time the span
                    // is drawn.
                    ds.setColor(Color.parseColor(bean.getColor()));
                    ds.setLinearText(false);
                }
            }, spannableStringBuilder.length() - bean.getText().length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void clickEvaluation(String orderSn) {
        // The dialog is shown before the request and dismissed in both callbacks, so it stays up
        // only while the query is pending.
        showLoadingDialog(context);
        httpApi.queryOrderEvaluation(OrderEvaluationRequest.getOrderEvaluationRequest(orderSn))
                .subscribe(new BaseObserver<BaseResponse<OrderEvaluationModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderEvaluationModel> orderEvaluationModelBaseResponse) {
                        dismissLoadingDialog();
                        Optional.ofNullable(ListenerWrapper.getActionEventProvider()).ifPresent(provider -> {
                            // Nothing is opened when no action-event provider is registered, or
                            // when the response, its data or its link is null or empty.
                            if (orderEvaluationModelBaseResponse != null && orderEvaluationModelBaseResponse.getData() != null && !TextUtils.isEmpty(orderEvaluationModelBaseResponse.getData().getLink())) {
                                provider.openActionLink(orderEvaluationModelBaseResponse.getData().getLink());
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        dismissLoadingDialog();
                        // Failures are reported as a tracked exception under a fixed key, carrying
                        // the throwable's localized message.
                        TrackExceptionUploadUtils.uploadTrackException(TrackExceptionBean
                                .createTrackException("get_order_evaluation_error", throwable.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Shared by showLoadingDialog and dismissLoadingDialog; created lazily on first use and reused
     * afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * The dialog is built with the context of the first call and made non-cancelable. An exception
     * thrown by show is caught and printed instead of propagating.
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

    public void dismissLoadingDialog() {
        // Only a dialog that exists and is showing gets dismissed, so calling this without a prior
        // show does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

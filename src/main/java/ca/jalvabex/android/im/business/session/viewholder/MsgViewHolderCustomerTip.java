/*
 * Renders a tip message whose text comes from the bound message's TipCustomerAttachment.
 * bindContentView fills the single text view found by inflateContentView. The display hooks mark
 * the holder as a middle item and return false for bubble, receipt, head image and time.
 */
package ca.jalvabex.android.im.business.session.viewholder;

import android.widget.TextView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.model.TipModel;
import ca.jalvabex.android.im.business.session.viewholder.attachment.TipCustomerAttachment;
import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderCustomerTip extends MsgViewHolderBase {
    private TextView tvTipInfo;

    public MsgViewHolderCustomerTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ft_message_item_tip;
    }

    @Override
    public void bindContentView() {
        IMMessage message = this.message;
        // A null or differently typed attachment fails the instanceof test and leaves the previous
        // text in place; a null tip model has the same effect.
        if (!(message.getAttachment() instanceof TipCustomerAttachment)) {
            return;
        }
        TipCustomerAttachment attachment = (TipCustomerAttachment) message.getAttachment();
        if (attachment == null || attachment.getTipModel() == null) {
            return;
        }
        TipModel tipModel = attachment.getTipModel();
        tvTipInfo.setText(tipModel.getInfo());
    }

    @Override
    public void inflateContentView() {
        tvTipInfo = findViewById(R.id.tv_tip_info);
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

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    /**
     * These hooks all return false, so bubble, read receipt, head image and time are switched off
     * for every tip regardless of the message.
     */
    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowTime() {
        return false;
    }
}

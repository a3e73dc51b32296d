/*
 * Binds each system message model to one row of the item_sys_msg_list layout, filling the title,
 * time, an unread dot, and a content line that is hidden for reward messages. The list screen
 * supplies the data and gets taps through the row container, which is registered as a child click
 * target.
 */
package com.ca.jalvabex.delivery.im.view;

import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.im.model.SysMsgItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgItemModel, BaseViewHolder> {
    public SysMsgAdapter(List<SysMsgItemModel> data) {
        super(R.layout.item_sys_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SysMsgItemModel sysMsgItemModel) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed before.
        if (sysMsgItemModel == null) {
            return;
        }

        TextView tvTitle = baseViewHolder.getView(R.id.tv_msg_title);
        TextView tvContent = baseViewHolder.getView(R.id.tv_msg_content);
        TextView tvTime = baseViewHolder.getView(R.id.tv_msg_time);
        View unreadCountView = baseViewHolder.getView(R.id.unread_count_view);

        tvTitle.setText(sysMsgItemModel.getTitle());
        // Reward messages have their own detail page, so the content line is hidden
        if (sysMsgItemModel.getExt() != null
                && sysMsgItemModel.getExt().isRewardDelivererMsg()) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(sysMsgItemModel.getContent());
        }

        tvTime.setText(sysMsgItemModel.getTime());
        // The dot only marks that something is unread and shows no number, so any positive count
        // makes it visible.
        unreadCountView.setVisibility(sysMsgItemModel.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

        // Registering the row container as a child click view sends taps to the adapter's item
        // child click listener rather than its plain item click listener.
        baseViewHolder.addOnClickListener(R.id.cl_item_sys_msg);
    }
}

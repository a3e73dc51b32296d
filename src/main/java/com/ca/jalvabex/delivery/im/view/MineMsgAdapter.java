/*
 * Binds message-list rows into the item_mine_msg_list layout: each item's avatar, title, content,
 * time and unread badge. The row root reports clicks and long clicks to the adapter's child
 * listeners. Replacing the data only swaps the backing list and leaves change notifications to the
 * caller.
 */
package com.ca.jalvabex.delivery.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.im.model.MineMsgItemModel;
import com.ca.jalvabex.delivery.widget.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public class MineMsgAdapter extends BaseQuickAdapter<MineMsgItemModel, BaseViewHolder> {
    public MineMsgAdapter(List<MineMsgItemModel> data) {
        super(R.layout.item_mine_msg_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineMsgItemModel item) {
        if(item == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_header);
        GlideUtils.getInstance()
                .loadCircleBitmap(imageView.getContext(),item.getHeaderUrl(),
                        imageView,
                        R.mipmap.ft_launcher_round,R.mipmap.ft_launcher_round);
        ((TextView) holder.getView(R.id.tv_msg_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_msg_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_msg_time)).setText(item.getTime());
        TextView unreadCountView = holder.getView(R.id.unread_count_view);
        // The badge shows only for a positive count; a count of zero or less hides it entirely.
        unreadCountView.setVisibility(item.getUnreadCountInt() > 0 ? View.VISIBLE:View.GONE);
        unreadCountView.setText(item.getUnreadCount());
        // Registering cl_root is what lets the activity's item-child click and long-click
        // listeners fire for the whole row.
        holder.addOnClickListener(R.id.cl_root);
        holder.addOnLongClickListener(R.id.cl_root);
    }

    /**
     * No notification is sent here, because the list activity dispatches a DiffUtil result
     * instead. The identity check matters: when newData is the same list as mData, clearing it
     * first would empty it before addAll ran.
     */
    @Override
    public void replaceData(@NonNull Collection<? extends MineMsgItemModel> newData) {
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
    }
}

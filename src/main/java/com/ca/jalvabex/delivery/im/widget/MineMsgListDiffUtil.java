/*
 * DiffUtil callback that compares two My Messages lists. Rows with the same type and title count
 * as the same item. Their contents match only when content, time, badge text and avatar URL are
 * all equal, so a changed badge updates the row in place rather than replacing it.
 */
package com.ca.jalvabex.delivery.im.widget;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.ca.jalvabex.delivery.im.model.MineMsgItemModel;

import java.util.List;

/**
 * @describe : 我的消息 列表 新旧数据的比较; 同一类型同一标题为同一行
 */
public class MineMsgListDiffUtil extends DiffUtil.Callback {
    private final List<MineMsgItemModel> oldList;
    private final List<MineMsgItemModel> newList;

    public MineMsgListDiffUtil(List<MineMsgItemModel> oldList, List<MineMsgItemModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so every row of the other list is reported as inserted or
        // removed.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MineMsgItemModel oldItem = oldList.get(oldItemPosition);
        MineMsgItemModel newItem = newList.get(newItemPosition);
        // TextUtils.equals treats two nulls as equal, so two rows of the same type that both have
        // a null title count as the same item.
        return TextUtils.equals(oldItem.getType(), newItem.getType())
                && TextUtils.equals(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MineMsgItemModel oldItem = oldList.get(oldItemPosition);
        MineMsgItemModel newItem = newList.get(newItemPosition);
        // The title is not checked again because areItemsTheSame already required it to match. The
        // data object is not compared at all.
        return TextUtils.equals(oldItem.getContent(), newItem.getContent())
                && TextUtils.equals(oldItem.getTime(), newItem.getTime())
                && TextUtils.equals(oldItem.getUnreadCount(), newItem.getUnreadCount())
                && TextUtils.equals(oldItem.getHeaderUrl(), newItem.getHeaderUrl());
    }
}

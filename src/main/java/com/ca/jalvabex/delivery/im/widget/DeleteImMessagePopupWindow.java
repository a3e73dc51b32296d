/*
 * PopupWindow with a single delete item, built for one list position. The position is fixed in the
 * constructor and passed to the OnDeleteListener when the item is tapped, after which the window
 * closes.
 */
package com.ca.jalvabex.delivery.im.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ca.jalvabex.deliverer.databinding.DeleteImMessagePopupWindowBinding;

/**
 * @describe : 长按 IM 会话 弹出的 删除 菜单
 */
public class DeleteImMessagePopupWindow extends PopupWindow {
    private final int position;
    private OnDeleteListener onDeleteListener;

    public DeleteImMessagePopupWindow(Context context, int position) {
        super(context);
        this.position = position;
        DeleteImMessagePopupWindowBinding binding = DeleteImMessagePopupWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent ColorDrawable, together with outside-touchable and focusable, lets a tap
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        binding.llDeleteImMessage.setOnClickListener(v -> {
            // With no listener set, a tap only closes the window.
            if (onDeleteListener != null) {
                onDeleteListener.deleteItem(this.position);
            }
            dismiss();
        });
    }

    public void setDeleteImMessageListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void deleteItem(int position);
    }
}

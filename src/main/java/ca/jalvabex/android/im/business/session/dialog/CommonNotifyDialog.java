/*
 * Reuses the permission notice layout with a fixed title, cancel on the left button and delete on
 * the right, passing each tap to the listener; tvContent keeps whatever the layout holds.
 */
package ca.jalvabex.android.im.business.session.dialog;

import android.app.Dialog;
import android.content.Context;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.databinding.FtPermissionNotifyDialogBinding;

/**
 * Asks before deleting a common word: cancel on the left, delete on the right.
 */
public class CommonNotifyDialog extends Dialog {
    /**
     * Null until setActionListener runs; without it both buttons do nothing, and neither button
     * closes the dialog on its own.
     */
    private OnActionListener listener;

    public CommonNotifyDialog(Context context) {
        super(context);
        FtPermissionNotifyDialogBinding binding = FtPermissionNotifyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.ft_edit_common_words);
        binding.tvLeftButton.setText(R.string.cancel);
        binding.tvRightButton.setText(R.string.ft_delete);
        binding.tvLeftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftAction();
            }
        });
        // onRightAction answers the delete button, onLeftAction the cancel button.
        binding.tvRightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightAction();
            }
        });
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onLeftAction();

        void onRightAction();
    }
}

/*
 * Reuses the picture-selector sheet layout and relabels its three texts as edit, delete and
 * cancel, forwarding each tap to the listener: tvTake calls onEditAction and tvSelector calls
 * onRemoveAction.
 */
package ca.jalvabex.android.im.business.session.dialog;

import android.app.Dialog;
import android.content.Context;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.databinding.FtPicSelectorButtonDialogBinding;

/**
 * The sheet of a user's common word: edit, delete or cancel.
 */
public class CommonMenuButtonSheetDialog extends Dialog {
    /**
     * Null until setActionListener runs, so taps before that do nothing; no button dismisses the
     * dialog itself, so the listener must.
     */
    private onActionListener listener;

    public CommonMenuButtonSheetDialog(Context context) {
        super(context);
        FtPicSelectorButtonDialogBinding binding = FtPicSelectorButtonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout's own texts are overwritten here, so the selector sheet's strings never show.
        binding.tvTake.setText(R.string.ft_edit);
        binding.tvSelector.setText(R.string.ft_delete);
        binding.tvCancel.setText(R.string.cancel);
        binding.tvTake.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditAction();
            }
        });
        binding.tvSelector.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveAction();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setActionListener(onActionListener listener) {
        this.listener = listener;
    }

    public interface onActionListener {
        void onRemoveAction();

        void onEditAction();

        void onCancel();
    }
}

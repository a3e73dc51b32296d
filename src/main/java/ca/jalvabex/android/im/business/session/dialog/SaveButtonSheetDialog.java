/*
 * Shows a sheet of save and cancel texts from its own layout and sends each tap to the listener:
 * tvSelector to onSaveAction, tvCancel to onCancel.
 */
package ca.jalvabex.android.im.business.session.dialog;

import android.app.Dialog;
import android.content.Context;

import ca.jalvabex.android.im.databinding.FtSavePicButtonDialogBinding;

/**
 * The picture viewer's sheet: save the picture or cancel.
 */
public class SaveButtonSheetDialog extends Dialog {
    /**
     * Null until set, in which case taps are ignored; closing the sheet is left to the listener.
     */
    private onActionListener listener;

    public SaveButtonSheetDialog(Context context) {
        super(context);
        FtSavePicButtonDialogBinding binding = FtSavePicButtonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvSelector.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaveAction();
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
        void onSaveAction();

        void onCancel();
    }
}

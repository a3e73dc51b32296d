/*
 * Shows a two-button notice whose title, text and button labels are set by chained setters after
 * construction; each button tap goes to the listener if one is set.
 */
package ca.jalvabex.android.im.business.session.dialog;

import android.app.Dialog;
import android.content.Context;

import ca.jalvabex.android.im.databinding.FtPermissionNotifyDialogBinding;

/**
 * A notice with a title, a text and a left and a right button.
 */
public class PermissionNotifyDialog extends Dialog {
    /**
     * Protected so a subclass can reach the layout's other views.
     */
    protected final FtPermissionNotifyDialogBinding binding;
    private OnActionListener listener;

    public PermissionNotifyDialog(Context context) {
        super(context);
        binding = FtPermissionNotifyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvLeftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftAction();
            }
        });
        binding.tvRightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightAction();
            }
        });
    }

    /**
     * Setters return this, as in new
     * PermissionNotifyDialog(ctx).setTitleText(t).setContent(s).setLeftButtonText(l).setRightButtonText(r);
     * texts left unset keep the layout's defaults.
     */
    public PermissionNotifyDialog setTitleText(int resId) {
        binding.tvTitle.setText(resId);
        return this;
    }

    /**
     * Takes a String rather than a resource id, unlike the other three setters.
     */
    public PermissionNotifyDialog setContent(String content) {
        binding.tvContent.setText(content);
        return this;
    }

    public PermissionNotifyDialog setLeftButtonText(int resId) {
        binding.tvLeftButton.setText(resId);
        return this;
    }

    public PermissionNotifyDialog setRightButtonText(int resId) {
        binding.tvRightButton.setText(resId);
        return this;
    }

    /**
     * Neither button dismisses the dialog; the listener has to.
     */
    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onLeftAction();

        void onRightAction();
    }
}

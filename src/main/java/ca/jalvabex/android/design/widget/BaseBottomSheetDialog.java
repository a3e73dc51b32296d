/*
 * Subclass of Material's BottomSheetDialog that adds no behaviour. Both constructors pass their
 * arguments straight to the parent: one takes a theme, the protected one takes a cancelable flag
 * and a cancel listener.
 */
package ca.jalvabex.android.design.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹窗基类
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected BaseBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

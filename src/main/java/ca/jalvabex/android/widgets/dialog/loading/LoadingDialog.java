/*
 * A plain Dialog whose whole content is one ProgressBar. The window is set up in onCreate, which
 * runs the first time the dialog is shown.
 */
package ca.jalvabex.android.widgets.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中弹框：透明背景上的进度圈，点外部不消失
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }
}

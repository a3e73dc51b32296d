/*
 * A tip dialog configured through its nested Builder, which copies title, message, button labels,
 * close-icon flag, listeners and message color into the dialog's fields. The fields have no
 * setters, so they come only from the Builder. onCreate inflates the layout and shows or hides
 * each view from those fields, and onClick routes confirm, cancel and close taps to the listeners.
 * The showClose flag also decides whether the back key is swallowed and whether confirm or cancel
 * dismisses the dialog when a listener is set.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseDialog;

/**
 * 通用对话框
 **/

public class CommonTipsDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String btnName;
    private String cancelButtonName;
    private boolean showClose;
    private String content;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvButton;
    private TextView tvCancelButton;
    private ImageView ivClose;
    private onButtonClickListener buttonClickListener;
    private CloseClickListener closeClickListener;
    private int messageTextColor;

    /**
     * Leaves every field at its Java default, so showClose is false: the close icon is invisible,
     * back is blocked, and only the title-less, message-less layout defaults appear.
     */
    public CommonTipsDialog(Context context) {
        super(context);
    }

    public CommonTipsDialog(Builder builder) {
        super(builder.context);
        title = builder.title;
        btnName = builder.btnName;
        cancelButtonName = builder.cancelBtnName;
        showClose = builder.showClose;
        content = builder.content;
        buttonClickListener = builder.buttonClickListener;
        closeClickListener = builder.closeClickListener;
        messageTextColor = builder.messageTextColor;
    }

    public static final class Builder {
        private Context context;
        private String content;
        private String title;
        private String btnName;
        private String cancelBtnName;
        /**
         * Defaults to true here, unlike the Context-only constructor, where the field starts
         * false.
         */
        private boolean showClose = true;
        private onButtonClickListener buttonClickListener;
        private CloseClickListener closeClickListener;
        /**
         * A value of 0 means keep the layout's text color, so fully transparent black (also 0)
         * can't be chosen.
         */
        private int messageTextColor;

        public Builder() {
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder showClose(boolean val) {
            showClose = val;
            return this;
        }

        public Builder message(String val) {
            content = val;
            return this;
        }

        public Builder messageTextColor(int val) {
            messageTextColor = val;
            return this;
        }

        /**
         * Sets the confirm button label; an empty or null value keeps the layout's own text.
         */
        public Builder bottonName(String val) {
            btnName = val;
            return this;
        }

        public Builder cancelButtonName(String val) {
            cancelBtnName = val;
            return this;
        }

        public Builder setClickListener(onButtonClickListener val) {
            buttonClickListener = val;
            return this;
        }

        public Builder setCloseClickListener(CloseClickListener val) {
            closeClickListener = val;
            return this;
        }

        public CommonTipsDialog build() {
            return new CommonTipsDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
        // Taps outside the dialog don't dismiss it; only the buttons, close icon or back key can.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_message);
        tvButton = findViewById(R.id.tv_sure);
        tvCancelButton = findViewById(R.id.tv_cancel);
        ivClose = findViewById(R.id.iv_close);
        tvButton.setOnClickListener(this);
        tvCancelButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(btnName)) {
            tvButton.setText(btnName);
        }
        // The cancel button exists only when a label was given, so dialogs without one show a
        // single confirm button.
        if (!TextUtils.isEmpty(cancelButtonName)) {
            tvCancelButton.setVisibility(View.VISIBLE);
            tvCancelButton.setText(cancelButtonName);
        } else {
            tvCancelButton.setVisibility(View.GONE);
        }

        if (messageTextColor != 0) {
            tvContent.setTextColor(messageTextColor);
        }

        if (showClose) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivClose.setVisibility(View.INVISIBLE);
        }
        // Returns true, consuming the key, only for back when showClose is false, so such a dialog
        // can't be backed out of; with the close icon shown, back falls through to normal cancel
        // handling.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !showClose);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, confirm dismisses only when showClose is true; with showClose
        // false, the listener must dismiss the dialog itself. Without a listener, confirm always
        // dismisses.
        if (v.getId() == R.id.tv_sure) {
            if (buttonClickListener != null) {
                buttonClickListener.onSureClick();
                if (showClose){
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.iv_close) {
            if (closeClickListener != null) {
                closeClickListener.onClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            if (buttonClickListener != null) {
                buttonClickListener.onCancelClick();
                if (showClose){
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * 显示对话框
     **/
    public void showDialog() {
        show();
    }

    public interface onButtonClickListener {
        void onSureClick();

        /**
         * A no-op default, so a lambda can implement the interface with only onSureClick.
         */
        default void onCancelClick() {
        }
    }

    public interface CloseClickListener {
        void onClick();
    }

}

/*
 * A dialog asking the user to retry getting the location, with a confirm button and a close icon.
 * onCreate fills the title, message and button from string resources, and showDialog then replaces
 * any of them with non-empty text stored by the chainable setters. A confirm tap calls the
 * ButtonClickListener and dismisses; the close icon only dismisses.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseDialog;

/**
 * 重新获取定位对话框
 **/

public class LocationRetryDialog extends BaseDialog implements View.OnClickListener {

    private String title;

    private String content;

    private String btnName;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvButton;

    private ButtonClickListener buttonClickListener;

    public LocationRetryDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_setting);
        // Outside taps don't close the dialog.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_message);
        tvButton = findViewById(R.id.tv_sure);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvButton.setOnClickListener(this);
        initDialogContent();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (v.getId() == R.id.tv_sure) {
            if (buttonClickListener != null) {
                buttonClickListener.onClick();
                dismiss();
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    private void initDialogContent() {
        tvTitle.setText(R.string.dialog_location_title);
        tvContent.setText(R.string.dialog_location_message);
        tvButton.setText(R.string.location_retry);
    }

    /**
     * 自定义设置点击事件
     *
     * @param buttonClickListener
     */
    public void setButtonClickListener(
            ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * 显示对话框
     **/
    public void showDialog() {
        // show runs onCreate first, so the views exist and the custom text replaces the defaults.
        show();
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnName)){
            tvButton.setText(btnName);
        }
    }

    public interface ButtonClickListener {
        void onClick();
    }

    /**
     * An overload of Dialog's setTitle that only stores the text; it reaches the screen on the
     * next showDialog call, so calling it while the dialog is showing changes nothing yet.
     */
    public LocationRetryDialog setTitle(String title){
        this.title = title;
        return this;
    }


    public LocationRetryDialog setContent(String content){
        this.content = content;
        return this;
    }

    public LocationRetryDialog setButtonName(String btnName){
        this.btnName = btnName;
        return this;
    }

}

/*
 * Dialog base that applies the R.style.dialog theme to every instance of a subclass.
 */
package com.ca.jalvabex.delivery.base;

import android.app.Dialog;
import android.content.Context;

import com.ca.jalvabex.deliverer.R;

/**
 * 对话框基类：无标题、透明背景
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }
}

/*
 * Adds nothing to AppCompatEditText. Its two constructors forward as they are, so it behaves like
 * that view and can be declared in layout XML.
 */
package com.ca.jalvabex.delivery.widget.passwords;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框中接收输入的EditText，输入内容由VerificationCodeView逐位显示
 */
public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

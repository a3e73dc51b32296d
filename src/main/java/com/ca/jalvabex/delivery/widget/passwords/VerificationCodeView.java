/*
 * Draws a six-digit code entry. The inflated layout's edit text takes the typing but shows
 * nothing, and six equal cells in containerEt each show one typed digit. A TextWatcher copies the
 * text into the cells after each change. It then tells the InputCompleteListener whether a digit
 * was removed or the code became full.
 */
package com.ca.jalvabex.delivery.widget.passwords;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.databinding.ViewCommonIdentifyingCodeLayoutBinding;

/**
 * 验证码输入控件：隐藏的输入框接收输入，container_et中的每个格子显示一位
 */
public class VerificationCodeView extends RelativeLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText editText;

    private final TextView[] codeViews = new TextView[CODE_LENGTH];

    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCommonIdentifyingCodeLayoutBinding binding =
                ViewCommonIdentifyingCodeLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.containerEt.setOrientation(LinearLayout.HORIZONTAL);
        // Each cell gets width 0 with weight 1, so the six share the container width equally.
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView codeView = new TextView(context);
            codeView.setGravity(Gravity.CENTER);
            binding.containerEt.addView(codeView,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            codeViews[i] = codeView;
        }
        editText = binding.et;
        // Accepts digits only, at most CODE_LENGTH of them. The cursor, text colour and background
        // are cleared so only the cells show the input.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.addTextChangedListener(new TextWatcher() {
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the edit is kept so afterTextChanged can tell a deletion
                // apart.
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every cell is rewritten, so cells past the text's end are emptied after a
                    // deletion.
                    codeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The cells update even with no listener set; only the notifications need one.
                if (inputCompleteListener == null) {
                    return;
                }
                // A shorter text means deleteContent, so clearInputContent on a full code reports
                // a deletion. Reaching six digits, as from 5 to 6, means inputComplete. A change
                // that keeps a full code at six, such as replacing one digit, reports
                // inputComplete again.
                if (s.length() < lengthBefore) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void clearInputContent() {
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}

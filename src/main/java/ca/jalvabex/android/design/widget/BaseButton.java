/*
 * AppCompatButton subclass that adds nothing; its two constructors allow creation in code and
 * inflation from XML layouts.
 */
package ca.jalvabex.android.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 通用按钮
 */
public class BaseButton extends AppCompatButton {

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

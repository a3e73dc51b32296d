/*
 * A FrameLayout holding only a default ProgressBar at its own size, centred. It keeps no state, so
 * hiding it just hides the spinner.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 页面加载中的转圈View，由页面通过setVisibility显示和隐藏
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}

/*
 * A CountDownTimer ticking each second that writes the remaining seconds into a TextView through a
 * format string resource, then calls an optional FinishCallback and drops its references when it
 * ends.
 */
package com.ca.jalvabex.delivery.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时秒换算单位
 **/
public class SecondUnitCountDownTimer extends CountDownTimer {

    private static final long ONE_SECOND_MILLIS = 1000L;

    private TextView textView;
    private int resId;

    public SecondUnitCountDownTimer(long millisInFuture, TextView view,int id) {
        super(millisInFuture, ONE_SECOND_MILLIS);
        textView = view;
        resId = id;
    }

    private FinishCallback callback;

    public SecondUnitCountDownTimer setCallback(FinishCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds 1 because integer division truncates: 59,800 ms left gives 59+1 = 60, so a
        // 60-second timer first shows 60, not 59.
        int seconds = (int) (millisUntilFinished / ONE_SECOND_MILLIS) + 1;
        if (null != textView) {
            textView.setText(textView.getResources().getString(resId,seconds));
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
        // Clearing these after finishing means the timer no longer holds the view or the callback.
        textView = null;
        callback = null;
    }

    public interface FinishCallback {

        void onFinish();
    }
}

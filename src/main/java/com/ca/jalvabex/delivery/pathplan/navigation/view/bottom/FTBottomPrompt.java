/*
 * Builds the bottom prompt in code: a column of order message rows sits above a hidden exit
 * confirmation row. Each row is a text view followed by tappable text buttons. Their click lambdas
 * report to the page's Callback and then drop the row. The messages list mirrors the rows in
 * messageLayout, and removeMessage keeps the two in step and tells the page through
 * pushMessageClear. setCallback must come before any message is added, because addMessage calls
 * pushMessageAdd at once. onDestroy clears both the list and the rows.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.pathplan.databean.OrderPushBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 底部提示: the exit confirmation and the list of order push messages shown during navigation (new
 * orders to accept or ignore, auto-received orders to keep or reject, other messages to dismiss).
 */
public class FTBottomPrompt extends LinearLayout {

    /** 取消原因类型, as CancelOrderRequest sends by default. */
    private static final int REFUSE_REASON = 2;

    /**
     * Stays GONE until the page calls setExitVisibility. It is added after messageLayout, so it
     * sits below the messages.
     */
    private final LinearLayout exitLayout;
    private final LinearLayout messageLayout;
    /**
     * Holds one entry per message row still on screen. isMessageListEmpty reads it, and
     * removeMessage removes from it before touching the view.
     */
    private final List<OrderPushBean> messages = new ArrayList<>();
    private Callback callback;

    public FTBottomPrompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(VERTICAL);
        addView(messageLayout);
        exitLayout = row(context.getString(R.string.nav_exit_prompt));
        addButton(exitLayout, R.string.nav_exit, v -> callback.exitNavigationOK());
        addButton(exitLayout, R.string.cancel, v -> callback.exitNavigationCancel());
        exitLayout.setVisibility(GONE);
        addView(exitLayout);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setExitVisibility(int visibility) {
        exitLayout.setVisibility(visibility);
    }

    public boolean isMessageListEmpty() {
        return messages.isEmpty();
    }

    public void addNewOrder(OrderPushBean orderPushBean) {
        addNewOrder(orderPushBean, false, false, 0);
    }

    /**
     * A new order offers accept and ignore. An auto-received one is already the deliverer's: it is
     * kept with OK, or rejected while bulk orders are enabled; crossing orders are shown as "+N".
     */
    public void addNewOrder(OrderPushBean orderPushBean, boolean isAutoReceive, boolean isBulkEnabled, int crossing) {
        String orderId = String.valueOf(orderPushBean.getOrderId());
        // A crossing of 3 gives the text "<message> +3"; zero or a negative count adds nothing.
        LinearLayout row = addMessage(orderPushBean, crossing > 0 ? " +" + crossing : "");
        if (isAutoReceive) {
            addButton(row, R.string.cache_navigator_dialog_button_sure, v -> removeMessage(row, orderPushBean));
            if (isBulkEnabled) {
                // The row goes only when the refusal answer reaches the consumer. The value it
                // carries is not read, so the row is removed whatever the outcome.
                addButton(row, R.string.reject, v -> callback.newOrderRefuse(orderPushBean.getSn(), REFUSE_REASON,
                        done -> removeMessage(row, orderPushBean)));
            }
        } else {
            // Accept and ignore both tell the page first and then drop the row; the id is the
            // order id made into a string at the top of the method.
            addButton(row, R.string.nav_accept, v -> {
                callback.newOrderAccept(orderId);
                removeMessage(row, orderPushBean);
            });
            addButton(row, R.string.nav_ignore, v -> {
                callback.newOrderIgnore(orderId);
                removeMessage(row, orderPushBean);
            });
        }
    }

    public void addPushMessage(OrderPushBean orderPushBean) {
        LinearLayout row = addMessage(orderPushBean, "");
        addButton(row, R.string.cache_navigator_dialog_button_sure, v -> removeMessage(row, orderPushBean));
    }

    private LinearLayout addMessage(OrderPushBean orderPushBean, String suffix) {
        LinearLayout row = row(orderPushBean.getOrderMessage() + suffix);
        messages.add(orderPushBean);
        messageLayout.addView(row);
        callback.pushMessageAdd();
        return row;
    }

    private void removeMessage(View row, OrderPushBean orderPushBean) {
        // Returns early when the bean is no longer listed. So a refusal answer arriving after
        // onDestroy, or a second removal, neither removes a view nor calls pushMessageClear again.
        // A bean added twice has two entries, and each removal takes one of them.
        if (!messages.remove(orderPushBean)) {
            return;
        }
        messageLayout.removeView(row);
        callback.pushMessageClear(orderPushBean);
    }

    private LinearLayout row(String text) {
        LinearLayout row = new LinearLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setText(text);
        row.addView(textView);
        return row;
    }

    private void addButton(LinearLayout row, int textRes, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        // 24 px of left padding separates the button from the text before it.
        button.setPadding(24, 0, 0, 0);
        button.setOnClickListener(listener);
        row.addView(button);
    }

    public void onDestroy() {
        messages.clear();
        messageLayout.removeAllViews();
        callback = null;
    }

    public interface Callback {
        void newOrderIgnore(String orderId);

        void newOrderAccept(String orderId);

        void autoReceiveOrder(OrderPushBean orderPushBean);

        /** consumer gets true once the refusal has been answered. */
        void newOrderRefuse(String sn, int reason, Consumer consumer);

        void exitNavigationOK();

        void exitNavigationCancel();

        void pushMessageAdd();

        void pushMessageClear(OrderPushBean orderPushBean);
    }
}

/*
 * A FrameLayout that shows either one centered TextView holding a state message or all of its
 * other children as content. The TextView is added in the constructor, ahead of any children
 * inflated from XML. Each show call sets the visibility of every child.
 */
package ca.jalvabex.android.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page that shows its content, or instead one line for its initial, loading, empty or error
 * state.
 */
public class StateLayout extends FrameLayout {
    private final TextView stateView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showInitView(String msg) {
        showState(msg);
    }

    public void showProgressView(String msg) {
        showState(msg);
    }

    public void showEmptyView(String msg) {
        showState(msg);
    }

    public void showErrorView(String msg) {
        showState(msg);
    }

    public void showContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? GONE : VISIBLE);
        }
    }

    /**
     * All four state methods land here, so the states differ only in their text; content children
     * are hidden, not removed.
     */
    private void showState(String msg) {
        stateView.setText(msg);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
    }
}

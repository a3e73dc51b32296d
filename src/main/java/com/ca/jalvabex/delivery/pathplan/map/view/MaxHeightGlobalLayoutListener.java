/*
 * Caps a view's height: on each global layout pass, a view taller than the limit gets its layout
 * params height set to the limit.
 */
package com.ca.jalvabex.delivery.pathplan.map.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import ca.jalvabex.android.utils.DisplayUtil;

public class MaxHeightGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View view;
    private int maxHeight = 500;

    public MaxHeightGlobalLayoutListener(View view, int maxHeight) {
        this.view = view;
        // The constructor's maxHeight is given in dp and stored in pixels, so the field's initial
        // 500 is always replaced.
        this.maxHeight = DisplayUtil.dip2px(view.getContext(), maxHeight);
    }

    @Override
    public void onGlobalLayout() {
        if (view.getHeight() > maxHeight) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (null == layoutParams) {
                // A view without layout params gets new ones with match-parent width before the
                // cap is applied.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = maxHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}

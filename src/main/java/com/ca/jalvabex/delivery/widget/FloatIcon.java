/*
 * A floating button the user drags within the activity's content area, which snaps to the nearer
 * left or right edge on release. TouchUtils delivers down, move and stop events to an anonymous
 * listener: down caches sizes and shrinks the view, move clamps the position, and stop animates
 * the snap and restores the scale. The position is saved to the "icon" preferences under separate
 * portrait and landscape keys after each snap and on detach. It is restored on attach and on
 * configuration change. Clicks are forwarded to the FloatButtonClickListener when one is set.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ca.jalvabex.deliverer.R;

public class FloatIcon extends RelativeLayout {

    private FloatButtonClickListener listener;
    private static final String FLOAT_ICON = "floaticon";

    public void setFloatButtonClickListener(FloatButtonClickListener listener) {
        this.listener = listener;
    }

    public FloatIcon(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_floaticon, this);
        TouchUtils.setOnTouchListener(this, new TouchUtils.OnTouchUtilsListener() {
            // Sizes are cached in onDown so that onMove and the snap use values taken at the start
            // of the gesture.
            private int rootViewWidth, rootViewHeight, viewWidth, viewHeight, statusBarHeight;

            public boolean onDown(View view, int x, int y, MotionEvent event) {
                viewWidth = view.getWidth();
                viewHeight = view.getHeight();
                View rootView = view.getRootView().findViewById(android.R.id.content);
                rootViewWidth = rootView.getWidth();
                rootViewHeight = rootView.getHeight();
                statusBarHeight = ViewUtils.getStatusBarHeight(getContext());
                processScale(view, true);
                return true;
            }

            // Clamps x to [0, rootWidth - viewWidth] and y to [statusBarHeight, rootHeight -
            // viewHeight]; e.g. a root 1080 wide and a view 120 wide keep x within 0..960.
            public boolean onMove(View view, int slop, int x, int y, int distanceX, int distanceY, int totalX,
                    int totalY, MotionEvent event) {
                //Limit movement to main layout
                view.setX(Math.min(Math.max(0, view.getX() + distanceX), rootViewWidth - viewWidth));
                //Dont cover status bar
                view.setY(Math.min(Math.max(statusBarHeight, view.getY() + distanceY), rootViewHeight - viewHeight));
                return true;
            }

            public boolean onStop(View view, int slop, int x, int y, int flyX, int flyY, int totalX, int totalY,
                    MotionEvent event) {
                stick2HorizontalSide(view);
                processScale(view, false);
                return true;
            }

            private void stick2HorizontalSide(View view) {
                // Picks the side by comparing the view's centre with the root's centre: x=500,
                // width 120 gives centre 560 > 540, so the target is 1080-120=960; x=400 gives
                // 460, so the target is 0.
                view.animate().setInterpolator(new DecelerateInterpolator())
                        .translationX(view.getX() + viewWidth / 2f > rootViewWidth / 2f ? rootViewWidth - viewWidth : 0)
                        .setDuration(100).withEndAction(new Runnable() {
                            public void run() {
                                savePosition();
                            }
                        }).start();
            }

            private void processScale(final View view, boolean isDown) {
                // Shrinks to 90% while pressed and restores full size on release.
                float scale = isDown ? 0.9f : 1f;
                view.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            }
        });
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        wrapPosition();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        savePosition();
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        wrapPosition();
    }

    private void savePosition() {
        // Keys are "floaticon.xP"/".yP" in portrait and ".xL"/".yL" in landscape; coordinates are
        // truncated to int. commit writes synchronously on the calling thread.
        SharedPreferences sp = getContext().getSharedPreferences("icon", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        if (ViewUtils.isPortrait(getContext())) {
            ed.putInt(FLOAT_ICON + ".xP", (int) getX());
            ed.putInt(FLOAT_ICON + ".yP", (int) getY());
        } else {
            ed.putInt(FLOAT_ICON + ".xL", (int) getX());
            ed.putInt(FLOAT_ICON + ".yL", (int) getY());
        }
        ed.commit();
    }

    private void wrapPosition() {
        // Posting defers the work until after layout, so this view's width and the root's size are
        // known.
        post(() -> {
            View rootView = getRootView().findViewById(android.R.id.content);
            if (rootView == null) {
                return;
            }
            // With nothing saved, x defaults to -1 and y to a third of the root height (1800 gives
            // 600); the next line then snaps x=-1 to the left edge, 0.
            setX(getSaveX(-1));
            setY(getSaveY(rootView.getHeight() / 3));
            // Re-snaps because a saved x from another screen width could be off the edge.
            setX(getX() + getWidth() / 2f > rootView.getWidth() / 2f ? rootView.getWidth() - getWidth() : 0);
        });
    }

    /**
     * Reads the orientation-specific key, so portrait and landscape positions never overwrite each
     * other.
     */
    private int getSaveX(int defValue) {
        SharedPreferences sp = getContext().getSharedPreferences("icon", Context.MODE_PRIVATE);
        if (ViewUtils.isPortrait(getContext())) {
            return sp.getInt(FLOAT_ICON + ".xP", defValue);
        } else {
            return sp.getInt(FLOAT_ICON + ".xL", defValue);
        }
    }

    private int getSaveY(int defValue) {
        SharedPreferences sp = getContext().getSharedPreferences("icon", Context.MODE_PRIVATE);
        if (ViewUtils.isPortrait(getContext())) {
            return sp.getInt(FLOAT_ICON + ".yP", defValue);
        } else {
            return sp.getInt(FLOAT_ICON + ".yL", defValue);
        }
    }

    public interface FloatButtonClickListener {

        void onClick();
    }
}

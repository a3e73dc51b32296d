/*
 * Turns a view's raw touch events into drag callbacks. setOnTouchListener installs an
 * OnTouchUtilsListener, which remembers where the gesture started and where it last was and calls
 * its subclass's onDown, onMove and onStop. Coordinates are raw screen positions, so moving the
 * view during a drag does not shift them. All gesture state lives in the listener, which tracks
 * one gesture at a time.
 */
package com.ca.jalvabex.delivery.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns a view's touch events into down / move / stop callbacks (used by FloatIcon to drag the
 * icon). A gesture that never moves past the touch slop stays a click.
 */
public class TouchUtils {

    public static void setOnTouchListener(View view, OnTouchUtilsListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.setOnTouchListener(listener);
    }

    public abstract static class OnTouchUtilsListener implements View.OnTouchListener {
        private int touchSlop;
        private int downX, downY, lastX, lastY;
        private boolean moved;
        private VelocityTracker velocityTracker;

        public abstract boolean onDown(View view, int x, int y, MotionEvent event);

        public abstract boolean onMove(View view, int slop, int x, int y, int distanceX, int distanceY, int totalX,
                int totalY, MotionEvent event);

        public abstract boolean onStop(View view, int slop, int x, int y, int flyX, int flyY, int totalX,
                int totalY, MotionEvent event);

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Zero marks the slop as not yet read. It is fetched on the first event, when a
            // context is at hand.
            if (touchSlop == 0) {
                touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    moved = false;
                    v.setPressed(true);
                    return onDown(v, x, y, event);
                case MotionEvent.ACTION_MOVE:
                    // Once either axis reaches the slop, the gesture counts as a drag until it
                    // ends. With slop 16 and a down at (100,100), a move to (110,105) calls
                    // nothing. A following move to (120,104) calls onMove with step (10,-1) and
                    // total (20,4), because lastX and lastY advance on every move.
                    if (!moved && (Math.abs(x - downX) >= touchSlop || Math.abs(y - downY) >= touchSlop)) {
                        moved = true;
                        v.setPressed(false);
                    }
                    if (moved) {
                        onMove(v, touchSlop, x, y, x - lastX, y - lastY, x - downX, y - downY, event);
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Velocity is in pixels per second. The tracker is recycled here, and the next
                    // gesture obtains a new one.
                    velocityTracker.computeCurrentVelocity(1000);
                    int flyX = (int) velocityTracker.getXVelocity();
                    int flyY = (int) velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    v.setPressed(false);
                    boolean result = onStop(v, touchSlop, x, y, flyX, flyY, x - downX, y - downY, event);
                    // The click comes after onStop and only for an undragged ACTION_UP, so a
                    // cancelled gesture never clicks.
                    if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                    return result;
                default:
                    return false;
            }
        }
    }
}

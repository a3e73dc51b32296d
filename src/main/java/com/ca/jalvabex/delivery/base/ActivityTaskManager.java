/*
 * Process-wide singleton that keeps a stack of activities and a counter. Callers push on add and
 * take out on remove, so getCurrentActivity returns the most recently added activity still
 * present, or null when empty. addCount and minCount raise and lower the counter, and isFront is
 * true while it is positive. The optional stop and destroy callbacks fire from minCount and
 * remove.
 */
package com.ca.jalvabex.delivery.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理 Activity 栈以及前台 Activity 计数。
 */
public class ActivityTaskManager {
    //管理Activity栈
    private final Stack<Activity> activityStack = new Stack<>();
    private int activityCount = 0;
    private final static ActivityTaskManager instance = new ActivityTaskManager();

    private ActivityTaskManager() {
    }

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    private ActivityStopedCallBack stopedCallBack;
    private ActivityDestroyedCallBack destroyedCallBack;

    public void setDestroyedCallBack(ActivityDestroyedCallBack destroyedCallBack) {
        this.destroyedCallBack = destroyedCallBack;
    }

    public void setStopedCallBack(ActivityStopedCallBack stopedCallBack) {
        this.stopedCallBack = stopedCallBack;
    }

    public void add(Activity activity) {
        activityStack.push(activity);
    }

    public void addCount() {
        activityCount++;
    }

    public void minCount(Activity activity) {
        if (this.stopedCallBack != null) {
            // The stop callback runs before the counter drops.
            this.stopedCallBack.onStop(activity);
        }
        activityCount--;
    }

    public boolean isFront() {
        return activityCount > 0;
    }

    public Activity getCurrentActivity() {
        if (activityStack.empty()) {
            return null;
        } else {
            return activityStack.peek();
        }
    }

    public void remove(Activity activity) {
        if (this.destroyedCallBack != null) {
            // The destroy callback fires even when the activity is not on the stack.
            this.destroyedCallBack.onDestroyed(activity);
        }
        if (activityStack.empty()) {
            return;
        } else {
            // The top entry is popped directly; otherwise the first matching entry is removed, and
            // an absent activity leaves the stack unchanged.
            if (this.activityStack.peek() == activity) {
                this.activityStack.pop();
            } else {
                this.activityStack.remove(activity);
            }
        }

    }

    public interface ActivityStopedCallBack {
        void onStop(Activity activity);
    }

    public interface ActivityDestroyedCallBack {
        void onDestroyed(Activity activity);
    }
}

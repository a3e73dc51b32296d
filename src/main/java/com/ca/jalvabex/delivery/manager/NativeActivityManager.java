package com.ca.jalvabex.delivery.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open native screens, so they can all be closed when the app returns to the main page.
 */
public class NativeActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    private NativeActivityManager() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Removes the activity from the list; the activity finishes itself.
     */
    public static synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

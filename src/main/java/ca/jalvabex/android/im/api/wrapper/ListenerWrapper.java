/*
 * Static holder that cannot be instantiated; each field is volatile, so a listener set on one
 * thread is seen by reads on another.
 */
package ca.jalvabex.android.im.api.wrapper;

import ca.jalvabex.android.im.api.IActionEventProvider;
import ca.jalvabex.android.im.api.IBuriedPointCallback;
import ca.jalvabex.android.im.api.IIMInitStateListener;
import ca.jalvabex.android.im.api.TrackExceptionListener;

/**
 * The host's listeners, set through FTIMSDKManager and read by the IM screens.
 */
public class ListenerWrapper {
    /**
     * Public and writable from anywhere; FTIMSDKManager's setters write these, and a value stays
     * until it is replaced, even across logout.
     */
    public static volatile IIMInitStateListener imInitStateListener;
    public static volatile IActionEventProvider actionEventProvider;
    public static volatile TrackExceptionListener trackExceptionListener;
    public static volatile IBuriedPointCallback buriedPointCallback;

    private ListenerWrapper() {
    }

    public static IBuriedPointCallback getBuriedPointCallback() {
        return buriedPointCallback;
    }

    public static IActionEventProvider getActionEventProvider() {
        return actionEventProvider;
    }
}

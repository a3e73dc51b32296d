package ca.jalvabex.android.push.callback;

/**
 * Told when the connection to the push service goes up or down.
 */
public interface JPushConnectStatusListener {
    void jPushConnected(boolean connected);
}

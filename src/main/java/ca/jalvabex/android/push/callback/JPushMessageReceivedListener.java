package ca.jalvabex.android.push.callback;

import android.content.Context;

import ca.jalvabex.android.push.bean.JPushNotifyMessage;

/**
 * Told when a notification arrives and when the user opens it.
 */
public interface JPushMessageReceivedListener {
    void onJPushNotifyMessageOpened(Context context, JPushNotifyMessage jPushNotifyMessage);

    void onJPushNotifyMessageArrived(JPushNotifyMessage jPushNotifyMessage);
}

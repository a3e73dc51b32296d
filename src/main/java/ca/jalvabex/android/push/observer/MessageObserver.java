/*
 * Two callbacks: one when a message is opened, which also receives a Context, and one when it
 * arrives, which receives only the message.
 */
package ca.jalvabex.android.push.observer;

import android.content.Context;

import ca.jalvabex.android.push.bean.JPushNotifyMessage;

/**
 * Observes the notifications of one message type.
 */
public interface MessageObserver {
    void onMessageJPushMessageOpened(Context context, JPushNotifyMessage jPushNotifyMessage);

    void onMessageJPushMessageArrived(JPushNotifyMessage jPushNotifyMessage);
}

/*
 * Firebase messaging service that feeds incoming FCM messages and token refreshes into the
 * PushManager singleton. An incoming RemoteMessage is converted by toMsg into a PushMessage and
 * passed through onReceivedMessage to the registered listener. A new token is first saved under
 * CHANNEL_FCM by the token loader manager, then announced to the listener.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMPushService extends FirebaseMessagingService implements IPushChannel<RemoteMessage> {
    @Override
    public void onMessageReceived(RemoteMessage receivedMsg) {
        super.onMessageReceived(receivedMsg);
        PushMessage msg = toMsg(receivedMsg);
        onReceivedMessage(msg);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // An empty token is neither saved nor announced.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushManager.getInstance().getTokenLoaderManager().saveToken(IPushChannel.CHANNEL_FCM, token);
        PushManager.getInstance().onPushTokenUpdate(token);
    }

    /**
     * Data-only messages carry no notification block. For these, the title falls back to the app's
     * label and the content to an empty string. The data payload always becomes the extra map.
     */
    @Override
    public PushMessage toMsg(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? getAppName(this) : notification.getTitle();
        String body = notification == null ? "" : notification.getBody();
        PushMessage msg = new PushMessage();
        msg.setTitle(title);
        msg.setContent(body);
        msg.setExtra(remoteMessage.getData());
        return msg;
    }

    /**
     * Reads the app's display label from the PackageManager.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    @Override
    public void onReceivedMessage(PushMessage msg) {
        PushManager.getInstance().onMessageReceived(msg);
    }
}

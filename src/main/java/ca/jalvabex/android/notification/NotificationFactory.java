/*
 * Posts notifications through the system NotificationManager, and each overload narrows to the
 * next. A NotificationConfig yields a builder and a channel id, the builder overload registers the
 * channel and builds, and the Notification overload calls notify. A null config, builder or
 * notification returns without posting.
 */
package ca.jalvabex.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ca.jalvabex.delivery.business.plugins.push.notification.NotificationConfig;

public class NotificationFactory {

    public static void showNotification(NotificationManager manager, Notification notification, int notificationId) {
        if (notification == null)
            return;
        manager.notify(notificationId, notification);
    }

    public static void showNotification(Context context, NotificationCompat.Builder builder, String channelId, int notificationId) {
        if (builder == null)
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel, so one is registered under channelId at
        // default importance before the builder is bound to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "mine", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            //noinspection ConstantConditions
            builder.setChannelId(channelId);
        }

        // The first build becomes the lock-screen public version, so that view shows the full
        // content.
        Notification notification = builder.build();
        builder.setPublicVersion(notification);
        notification = builder.build();
        showNotification(manager, notification, notificationId);
    }

    public static void showNotification(Context context, NotificationConfig notificationConfig, int notificationId) {
        if (notificationConfig == null)
            return;
        showNotification(context, notificationConfig.createNotification(context), notificationConfig.getChannelId(), notificationId);
    }
}

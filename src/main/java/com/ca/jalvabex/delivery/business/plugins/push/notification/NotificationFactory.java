/*
 * Posts notifications through the system NotificationManager. The NotificationConfig overload gets
 * a NotificationCompat.Builder and a channel id from the config. The builder overload registers
 * that channel on Android O and later and builds the notification twice. The lowest overload hands
 * the result to notify. A null argument at any level returns without posting.
 */
package com.ca.jalvabex.delivery.business.plugins.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 状态栏通知生成类
 */
public class NotificationFactory {

    /**
     * 显示状态栏通知
     */
    public static void showNotification(NotificationManager notificationManager, Notification notification, int notifyId) {
        if (notification == null) return;
        // Posting again with the same notifyId replaces the notification already shown under that
        // id.
        notificationManager.notify(notifyId, notification);
    }

    /**
     * 显示状态栏通知
     */
    public static void showNotification(Context context, NotificationCompat.Builder builder, String channelId, int notifyId) {
        if (builder == null) return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Every call registers the channel again,
        // and each channel gets the same visible name and default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通道名称
            String channelName = "mine";
            //通道重要性
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        // The first build becomes the public version, which is shown on a secure lock screen. The
        // second build then produces a notification that carries it.
        Notification publicNotification = builder.build();
        builder.setPublicVersion(publicNotification);
        publicNotification = builder.build();
        showNotification(notificationManager, publicNotification, notifyId);
    }

    public static void showNotification(Context context, NotificationConfig notification, int notifyId) {
        if (notification == null) return;
        showNotification(context, notification.createNotification(context), notification.getChannelId(), notifyId);
    }

}

/*
 * Runs as a foreground service that polls for a new version on a timer. onCreate puts it in the
 * foreground with a notification, onStartCommand reads the poll interval in seconds and restarts a
 * single Timer, and each tick calls CheckVersionHelper with the service itself. onDestroy cancels
 * the timer, clears the static live flag and removes the notification. The static flag lets other
 * code see whether the service is running.
 */
package com.jalvabex.hybrid.android.library.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionHelper;

import jalvabex.hybrid.android.library.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动前台服务
 */
public class CheckUpdateForegroundService extends LifecycleService {
    private static final String TAG = "CheckUpdateForegroundService";
    private static final int NOTIFICATION_ID = 1003;
    /**
     * Poll interval in seconds, 15 * 60 = 900 by default, used when the service is restarted
     * without an intent.
     */
    private long time = 15 * 60;//更新查询的时间
    private Timer timer = null;
    /**
     * Set on every start command and cleared in onDestroy; it is static, so it describes the
     * process rather than one instance.
     */
    public static boolean checkForegroundServiceIsLive = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //创建一个Notification，启动前台服务
        startForeground(NOTIFICATION_ID, createForegroundNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkForegroundServiceIsLive = true;
        if (null != intent) {
            // The extra is a string of seconds, for example "60", which later becomes a 60000 ms
            // period.
            time = Long.parseLong(intent.getStringExtra("updateLooperTime"));
        }
        // 只保留一个轮询定时器
        if (timer != null) {
            // Each start command cancels the old timer so repeated starts never leave two polling
            // loops running.
            timer.cancel();
        }
        timer = new Timer();
        // First check after 2 * 60 * 1000 = 120000 ms, then every time * 1000 ms; with the default
        // 900 s that is every 900000 ms.
        timer.schedule(new CheckUpdateForegroundTask(), 2 * 60 * 1000, time * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 循环查询的任务
     */
    class CheckUpdateForegroundTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, not the main thread.
            checkUpdate();
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // As a LifecycleService this service is both a Context and a LifecycleOwner, so it is
        // passed for both arguments.
        CheckVersionHelper.getInstance().checkUpdateVersion(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The super call keeps LifecycleService's lifecycle events in step; returning null means
        // clients can only start the service, not bind to it.
        super.onBind(intent);
        return null;
    }

    /**
     * 创建一个Notification，启动前台服务
     */
    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward, so older versions skip channel
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = "notification_channel_id_02";
            CharSequence notificationChannelName = "Foreground Service Notification";
            String notificationChannelDescription = "Channel description";
            // 设置用户可以看到通知。
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, importance);
            notificationChannel.setDescription(notificationChannelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The channel id must match the one registered above or the notification would not show on
        // Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id_02");

        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(getResources().getString(R.string.update_notification_title));
        builder.setContentText(getResources().getString(R.string.update_notification_message));
        builder.setWhen(System.currentTimeMillis());
        // 获取构建好的Notification。
        Notification notification = builder.build();
        return notification;
    }

    @Override
    public void onDestroy() {
        //结束定时任务
        if (timer != null) {
            // Clearing the reference stops a later onStartCommand from cancelling a timer that is
            // already dead.
            timer.cancel();
            timer = null;
        }
        checkForegroundServiceIsLive = false;
        //停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);
        super.onDestroy();
    }
}

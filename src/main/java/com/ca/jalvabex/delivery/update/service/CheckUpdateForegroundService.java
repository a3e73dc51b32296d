/*
 * A foreground service that keeps two repeating jobs alive: a version check driven by its own
 * Timer and the upload loop driven by UploadFileManagerTask. Each start intent puts the service in
 * the foreground with a low-importance notification, then reads the update period in seconds and
 * the upload period in milliseconds from string extras and restarts the matching timer. Both
 * timers wait two minutes before their first run. The public static flag is raised on every start
 * and lowered in onDestroy, so other code can read it without a service instance.
 */
package com.ca.jalvabex.delivery.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.ca.jalvabex.deliverer.R;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionHelper;

import java.util.Timer;
import java.util.TimerTask;

public class CheckUpdateForegroundService extends LifecycleService {

    private static final String TAG = CheckUpdateForegroundService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 1003;
    /**
     * Update-check period in seconds; startTimer multiplies it by 1000 for the Timer.
     */
    private long time = 15 * 60;
    private Timer timer = null;
    private CheckUpdateForegroundTask checkUpdateTask = null;
    public static boolean checkForegroundServiceIsLive = false;
    private UploadFileManagerTask uploadFileTask;

    @Override
    public void onCreate() {
        super.onCreate();
         // Created once per service instance, with the service as LifecycleOwner and the
         // application context, so later start commands reuse it.
         uploadFileTask = new UploadFileManagerTask(this,getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        checkForegroundServiceIsLive = true;
        Notification notification = createForegroundNotification();
        // From Android Q, startForeground takes a service type, and data sync is declared here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }

        // After the process is restarted the start intents are delivered again, so both timers
        // are rebuilt from their extras.
        if (intent != null) {
            String stringTime = intent.getStringExtra("updateLooperTime");
            if (!TextUtils.isEmpty(stringTime)) {
                // Long.parseLong throws NumberFormatException on a non-numeric extra; a zero or
                // negative value is stored in time but leaves any running timer untouched.
                time = Long.parseLong(stringTime);
                if (time > 0) {
                    // A cancelled Timer cannot be reused and a TimerTask cannot be scheduled
                    // twice, so both are discarded before startTimer builds fresh ones; "600"
                    // gives a check every 600,000 ms after a 120,000 ms delay.
                    stopTimer();
                    startTimer();
                }
            }
            String stringUploadTime = intent.getStringExtra("upLoadLooperTime");
            if (!TextUtils.isEmpty(stringUploadTime)) {
                // Passed on unscaled, so this value is read as milliseconds: "300000" uploads
                // every five minutes, and UploadFileManagerTask.startTimer replaces any earlier
                // schedule.
                long uploadTime = Long.parseLong(stringUploadTime);
                if (uploadTime > 0) {
                    if(uploadFileTask != null){
                        uploadFileTask.setPeriod(uploadTime);
                        uploadFileTask.startTimer();
                    }
                }

            }
        }
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    private void startTimer() {
        // Called here only right after stopTimer, so both fields are null and fresh objects are
        // created each time.
        if (timer == null) {
            timer = new Timer();
        }
        if (checkUpdateTask == null) {
            checkUpdateTask = new CheckUpdateForegroundTask();
        }
        if (timer != null && checkUpdateTask != null) {
            timer.schedule(checkUpdateTask, 2 * 60 * 1000, time * 1000);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (checkUpdateTask != null) {
            checkUpdateTask.cancel();
            checkUpdateTask = null;
        }
    }

    private void checkUpdate() {
        // Runs on the Timer's background thread, with the service passed for both arguments.
        CheckVersionHelper.getInstance().checkUpdateVersion(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    private Notification createForegroundNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String notificationChannelId = "notification_channel_id_02";
        // Channels exist only from Android O; creating one whose id already exists does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Foreground Service Notification";
            String channelDescription = "Channel description";
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this, notificationChannelId);
        notifyBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
        notifyBuilder.setContentTitle( getResources().getString(R.string.update_notification_title));
        notifyBuilder.setContentText( getResources().getString(R.string.update_notification_message));
        long when = System.currentTimeMillis();
        notifyBuilder.setWhen(when);
        Notification notification = notifyBuilder.build();

        return notification;
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer also stops its scheduled task, so the update check cannot run after
        // destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(uploadFileTask != null){
            uploadFileTask.stopTimer();
            uploadFileTask = null;
        }
        checkForegroundServiceIsLive = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    class CheckUpdateForegroundTask extends TimerTask {
        @Override
        public void run() {
            checkUpdate();
        }
    }
}

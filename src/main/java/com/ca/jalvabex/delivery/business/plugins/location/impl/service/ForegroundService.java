/*
 * Runs a foreground service that keeps continuous location updates going and rebroadcasts each
 * result inside the app. Each start command posts an ongoing notification, enters the foreground
 * and asks LocationPlugManager for updates. Results arrive through a weakly held listener, are
 * written into one reused LocationResultBean and sent as a local broadcast. Failures are throttled
 * and also passed to SentryHelper. Destroying the service stops the updates, detaches the listener
 * and clears a static liveness flag.
 */
package com.ca.jalvabex.delivery.business.plugins.location.impl.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationResultBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.monitor.SentryHelper;

import java.lang.ref.WeakReference;

/**
 * 前台定位服务
 */
public class ForegroundService extends Service {
    private static final String TAG = ForegroundService.class.getSimpleName();

    /**
     * The same id is used on every start, so repeated start commands update one notification
     * instead of adding more.
     */
    private static final int NOTIFICATION_ID = 1000;

    //判断此Service是否已经存在
    public static boolean serviceIsLive = false;


    /**
     * A single bean is reused for every broadcast rather than creating one per result.
     */
    private final LocationResultBean currentLocation = new LocationResultBean();//存储当前位置的操作
    /**
     * Set false once a failure is broadcast and set true again by the next success.
     */
    private boolean sendFlag = true;//是否要发送地址定位失败的信息
    private LocationPlugManager locationPlugManager;//地址定位的操作
    /**
     * The service holds this listener strongly, but the listener points back at the service only
     * weakly, so callbacks kept by the location engine do not keep a destroyed service alive.
     */
    private MyLocationCompletedListener listener;


    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per instance, so repeated start commands reuse this manager and
        // listener.
        locationPlugManager = new LocationPlugManager(this);
        listener = new MyLocationCompletedListener(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SentryMetrics.addStepMetricsInfo("onStartCommand",getClass().getSimpleName());
        // Set on every start and cleared in onDestroy; it is static so other code in the process
        // can check whether the service is running.
        serviceIsLive = true;
        //1. 前台服务所需要的通知
        Notification notification = createForegroundNotification();
        //2. 开启前台Service，API 29 起需指定定位类型
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 this overload declares the foreground service type, here location.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        SentryMetrics.addStepMetricsInfo("startForeground",getClass().getSimpleName());
        //3. 开始地址定位
        startLocation(this);


        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        //当服务被销毁时，会执行此方法。
        serviceIsLive = false;
        // Updates are stopped and the manager's context dropped first. The weak reference is
        // cleared next, so any callback already queued on the main looper finds no service and is
        // ignored.
        locationPlugManager.removeListener();
        if (listener != null) {
            listener.onDestroy();
            listener = null;
        }
        stopForeground(true);
        super.onDestroy();
        SentryMetrics.addStepMetricsInfo("onDestroy",getClass().getSimpleName());
        Log.d(TAG, "onDestroy: ");
    }


    /**
     * 开始地址的定位
     */
    private void startLocation(Context context) {
        if (listener != null) {
            // A 0 ms fastest interval and displacement 20 let updates come as often as the engine
            // produces them once the device has moved that far.
            locationPlugManager.looperLocation(0L, 20L, listener);
        }
    }


    /**
     * 地址定位成功
     */
    public void onLocationSuccess(Location location) {
        FtLogger.d(TAG, "result : " + location.getLongitude() + "," + location.getLatitude());
        currentLocation.setCode(0);
        currentLocation.setLocation(location);

        sendCacheLocation();
        sendFlag = true; //可以发送的标识
    }


    /**
     * 地址定位失败
     */
    public void onLocationFailed(LocationFailBean failBean) {
        FtLogger.d(TAG, "error : " + failBean.getErrorMsg());
        // Only the first failure in a row updates the bean, broadcasts and reaches Sentry. For
        // example, the sequence fail, fail, success, fail broadcasts the first failure, the
        // success and the last failure.
        if (sendFlag) {
            currentLocation.setCode(-1);
            currentLocation.setErrorMsg(failBean.getErrorMsg());
            sendCacheLocation();
            sendFlag = false;

            SentryHelper.catchEvent("LooperLocationPlugin", "KEY_LOOPER_LOCATION_FAIL", failBean.getErrorMsg());
        }
    }


    /**
     * 发送地址更新的广播
     */
    private void sendCacheLocation() {
        // The local broadcast stays inside this app's process. Receivers register for this action
        // with LocalBroadcastManager and read the bean from the currentlocation extra.
        Intent intent = new Intent();
        intent.setAction("com.ca.jalvabex.delivery.location");
        intent.putExtra("currentlocation", currentLocation);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    /**
     * 创建一个前台通知
     */
    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "notification_channel_id_01";
        // Notification channels exist only from API 26, and below that NotificationCompat ignores
        // the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Foreground Service Notification";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
        notificationBuilder.setContentTitle(getResources().getString(R.string.location_notification_title));
        notificationBuilder.setContentText(getResources().getString(R.string.location_notification_message));
        notificationBuilder.setWhen(System.currentTimeMillis());
        // Marked ongoing so the user cannot swipe it away while the service runs in the
        // foreground.
        notificationBuilder.setOngoing(true);


        return notificationBuilder.build();
    }


    //定位回调的内部类，使用弱引用避免内存泄漏
    static class MyLocationCompletedListener implements LocationCompletedListener {
        private final WeakReference<ForegroundService> serviceRef;

        public MyLocationCompletedListener(ForegroundService serviceRef) {
            this.serviceRef = new WeakReference<ForegroundService>(serviceRef);
        }

        @Override
        public void onLocationSuccess(Location location) {
            if (serviceRef.get() != null) {
                serviceRef.get().onLocationSuccess(location);
            }
        }

        @Override
        public void onLocationFailed(LocationFailBean failBean) {
            if (serviceRef.get() != null) {
                serviceRef.get().onLocationFailed(failBean);
            }
        }

        /**
         * Called from the service's onDestroy, so callbacks arriving later are dropped even while
         * the service object is still reachable.
         */
        public void onDestroy() {
            serviceRef.clear();
        }
    }


}

// Stand-in for JPush's JPushMessageService (cn.jiguang.sdk:jpush, not served by the registry): the callbacks this
// app's subclass overrides. The manifest declares the subclass with action cn.jpush.android.intent.SERVICE_MESSAGE.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives what JPushInterface delivers. Started with an intent (e.g. "am startservice -a
 * cn.jpush.android.intent.SERVICE_MESSAGE -p PACKAGE --es type arrived --es msg_id 1 --es title T --es content C
 * --es extras '{...}'"), it hands the extras to the matching callback itself; type is arrived, opened or message.
 */
public abstract class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = intent == null ? null : intent.getStringExtra("type");
        if ("arrived".equals(type) || "opened".equals(type)) {
            NotificationMessage message = new NotificationMessage(intent.getStringExtra("msg_id"),
                    intent.getIntExtra("notification_id", 0), intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("extras"));
            if ("arrived".equals(type)) onNotifyMessageArrived(this, message);
            else onNotifyMessageOpened(this, message);
        } else if ("message".equals(type)) {
            onMessage(this, new CustomMessage(intent.getStringExtra("msg_id"), intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("extras")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}

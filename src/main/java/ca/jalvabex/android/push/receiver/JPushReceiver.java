/*
 * Receives JPush service events and forwards the ones it handles to the PushManager singleton:
 * opened and arrived notifications, a non-empty registration id, alias operation results and
 * connection changes. Custom messages, dismissals and command results have empty bodies, and the
 * settings check only runs the base class handling. The receiver keeps no state of its own, so
 * each callback stands alone.
 */
package ca.jalvabex.android.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.push.PushManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

public class JPushReceiver extends JPushMessageService {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

    }

    /**
     * 打开push通知
     * @param context        Context
     * @param notifyMessage  NotificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notifyMessage) {
        // Only the opened path passes the Context on; the arrived path below forwards just the
        // message.
        PushManager.getInstance().parseMessageOpened(context, notifyMessage);
    }

    /**
     * 接收到push通知
     * @param context       Context
     * @param notifyMessage NotificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notifyMessage) {
        PushManager.getInstance().parseMessageArrived(notifyMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notifyMessage) {

    }

    /**
     * 注册结果(id获取)
     * @param context        Context
     * @param registrationId String
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        // TextUtils.isEmpty is true for both null and "", so PushManager never receives a blank id
        // from here.
        if (!TextUtils.isEmpty(registrationId)){
            PushManager.getInstance().setLocalRegistrationId(registrationId);
        }
    }

    /**
     * TAG alias 操作返回
     * @param context         Context
     * @param jPushMessage    JPushMessage
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The base service handling runs first, then the same result goes to PushManager.
        super.onAliasOperatorResult(context, jPushMessage);
        PushManager.getInstance().handleAlias(jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {

    }

    /**
     * 连接状态变化
     * @param context   Context
     * @param isConnect boolean
     */
    @Override
    public void onConnected(Context context, boolean isConnect) {
        // The flag is forwarded as is, for both connect and disconnect events.
        PushManager.getInstance().jPushConnectedChange(isConnect);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);

    }
}

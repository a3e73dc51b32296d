/*
 * Converts push data between three shapes: the SDK's NotificationMessage, the app's
 * JPushNotifyMessage, and JSON held under "JMessageExtra" in a Bundle or as an Intent's data.
 * handleJPushMessageOpened writes the keys msg_id, rom_type, n_title, n_content and n_extras, and
 * handleIntentData reads those same keys back. Failures are reported through PushSentryUtils and
 * never thrown.
 */
package ca.jalvabex.android.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ca.jalvabex.android.push.bean.JPushNotifyMessage;

import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler 处理推送消息
 */
class MessageHandler extends Handler {
    /**
     * Bound to the main looper, but handleMessage is not overridden, so only the conversion
     * methods do work.
     */
    public MessageHandler(){
        super(Looper.getMainLooper());
    }
    /**
     * 通知栏消息触发的 data
     * @param message
     */
    public JPushNotifyMessage handleJPushNotifyMessage(NotificationMessage message) {
        if (message != null) {
            JPushNotifyMessage notifyMessage = new JPushNotifyMessage();
            notifyMessage.setMsgId(message.msgId);
            // The int platform is narrowed to a byte, keeping only its low 8 bits.
            notifyMessage.setWhichPushSDK((byte) message.platform);
            notifyMessage.setTitle(message.notificationTitle);
            notifyMessage.setContent(message.notificationContent);
            notifyMessage.setExtras(message.notificationExtras);
            // The type is set only when the extras parse as JSON: bizType if present, otherwise
            // "system". With empty or malformed extras neither url nor message type is set, but
            // the message is still returned.
            if (!TextUtils.isEmpty(message.notificationExtras)) {
                try {
                    JSONObject jsonObject = new JSONObject(message.notificationExtras);
                    notifyMessage.setUrl(jsonObject.optString("url"));
                    String bizType = jsonObject.optString("bizType");
                    String messageType = "system";
                    if (!TextUtils.isEmpty(bizType)) {
                        messageType = bizType;
                    }
                    notifyMessage.setMessageType(messageType);
                } catch (JSONException e) {
                    List<String> des = new ArrayList<>();
                    des.add(message.toString());
                    PushSentryUtils.sendSentryException(PushSentryUtils.PARSE_MESSAGE_ERROR_KEY, e, PushSentryUtils.NOTIFY_MESSAGE_ERROR_DESC, des);
                }
            }
            notifyMessage.setNotificationId(message.notificationId);
            return notifyMessage;
        }
        return null;
    }

    /**
     * 点击通知栏携带的eventData
     */
    public Bundle handleJPushMessageOpened(JPushNotifyMessage messageOpened) {
        // A null argument throws inside the try and is reported with an empty description list, so
        // the caller gets null rather than an exception.
        try {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg_id", messageOpened.getMsgId());
            jsonObject.put("rom_type", messageOpened.getWhichPushSDK());
            jsonObject.put("n_title", messageOpened.getTitle());
            jsonObject.put("n_content", messageOpened.getContent());
            jsonObject.put("n_extras", messageOpened.getExtras());
            bundle.putString("JMessageExtra", jsonObject.toString());
            return bundle;
        } catch (Exception e) {
            List<String> des = new ArrayList<>();
            if (messageOpened != null)
                des.add(messageOpened.toString());
            PushSentryUtils.sendSentryException(PushSentryUtils.PARSE_MESSAGE_ERROR_KEY, e, PushSentryUtils.OPEN_MESSAGE_ERROR_DESC, des);
        }
        return null;
    }

    /**
     * scheme 触发的data
     * @param intent
     */
    public JPushNotifyMessage handleIntentData(Intent intent) {
        // A null intent returns this empty message, not null; null comes only from an empty
        // payload or a parse failure.
        JPushNotifyMessage jPushMessageReceived = new JPushNotifyMessage();
        if (intent != null) {
            String scheme = null;
            if (intent.getData() != null) {
                scheme = intent.getData().toString();
            }

            // The Intent's data string wins; the JMessageExtra extra is read only when the data is
            // absent or empty, and either one is parsed as JSON.
            if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
                scheme = intent.getExtras().getString("JMessageExtra");
            }

            if(TextUtils.isEmpty(scheme)){
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(scheme);
                // optLong also converts a numeric string, so "123" gives "123", while a missing or
                // non-numeric msg_id gives "0".
                jPushMessageReceived.setMsgId(jsonObject.optLong("msg_id") + "");
                jPushMessageReceived.setWhichPushSDK((byte) jsonObject.optInt("rom_type"));
                jPushMessageReceived.setTitle(jsonObject.optString("n_title"));
                jPushMessageReceived.setContent(jsonObject.optString("n_content"));
                jPushMessageReceived.setExtras(jsonObject.optString("n_extras"));
                if (!TextUtils.isEmpty(jPushMessageReceived.getExtras())) {
                    // A malformed n_extras throws here and makes the whole result null, even
                    // though the other fields already parsed.
                    jPushMessageReceived.setUrl(new JSONObject(jPushMessageReceived.getExtras()).optString("url"));
                }
            } catch (Exception e) {
                List<String> des = new ArrayList<>();
                des.add(scheme);
                PushSentryUtils.sendSentryException(PushSentryUtils.PARSE_MESSAGE_ERROR_KEY, e, PushSentryUtils.INTENT_OPEN_MESSAGE_ERROR_DES, des);
                return null;
            }
        }
        return jPushMessageReceived;
    }
}

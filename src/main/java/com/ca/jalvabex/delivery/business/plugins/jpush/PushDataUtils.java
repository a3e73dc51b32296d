/*
 * Reads values out of a push message's extras JSON string and packs a whole message into one JSON
 * string. Each helper parses extras again with org.json. Parse errors are logged through FtLogger
 * and swallowed, so callers get "", null or a partly filled object rather than an exception.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.push.bean.JPushNotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * push数据封装
 */

public class PushDataUtils {

    private PushDataUtils() {
    }

    /**
     * 获取push的extraData
     */
    public static String getPushExtraDataByKey(JPushNotifyMessage message, String key) {
        // Returns "" when the message or its extras is null, the key is absent, or extras is not
        // valid JSON. For example, extras {"type":"order"} with key "type" gives "order".
        String result = "";
        if (message == null || message.getExtras() == null) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(message.getExtras());
            if (json.has(key)) {
                result = json.getString(key);
            }
        } catch (JSONException e) {
            FtLogger.e(e.getMessage());
        }
        return result;
    }

    /**
     * Expects the value under key to be JSON object text. Returns null for a null message or
     * extras, a missing key, or any parse failure.
     */
    public static JSONObject getExtraDataByKey(JPushNotifyMessage message, String key) {
        if (message == null || message.getExtras() == null) {
            return null;
        }
        JSONObject jsonObj = null;
        try {
            JSONObject json = new JSONObject(message.getExtras());
            if (json.has(key)) {
                String data = json.getString(key);
                jsonObj = new JSONObject(data);
            }
        } catch (JSONException e) {
            FtLogger.e(e.getMessage());
        }
        return jsonObj;
    }

    /**
     * push数据组装
     */
    public static String convertPushData(JPushNotifyMessage message, String app) {
        String data = "";
        if (message != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // JSONObject.put removes the key when the value is null, so a null title or
                // content leaves that key out.
                jsonObject.put("title", message.getTitle());
                jsonObject.put("message", message.getContent());
                // Extras that are missing or not valid JSON throw here. Content, type, timestamp
                // and appSource are then left out, while title and message stay.
                if (message.getExtras() == null) {
                    throw new JSONException("extras is null");
                }
                JSONObject contentJson = new JSONObject(message.getExtras());
                jsonObject.put("content", contentJson);
                // Each of these calls parses extras again. A missing type or timestamp is written
                // as "".
                jsonObject.put("type", getPushExtraDataByKey(message, "type"));
                jsonObject.put("timestamp", getPushExtraDataByKey(message, "timestamp"));
                jsonObject.put("appSource", app);
            } catch (JSONException e) {
                FtLogger.e(e.getMessage());
            }
            // The object is serialized even when filling it stopped early. A null message gives
            // "".
            data = jsonObject.toString();
        }
        return data;
    }
}

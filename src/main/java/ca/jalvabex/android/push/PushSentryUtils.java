/*
 * Tags push-message failures with the PUSH_MODUlE module and forwards them to SentryMetrics,
 * passing each argument through in the same order.
 */
package ca.jalvabex.android.push;

import ca.jalvabex.android.metrics.SentryMetrics;

import java.util.List;

/**
 * 推送Sentry 上报
 */
public class PushSentryUtils {
    public static final String PUSH_MODUlE = "push_message_parse_error";
    public static final String PARSE_MESSAGE_ERROR_KEY = "parse_message_error_key";
    /**
     * 普通消息推送push处理错误
     */
    public static final String NOTIFY_MESSAGE_ERROR_DESC = "notify_message_error";
    /**
     * 消息推送push处理错误
     */
    public static final String OPEN_MESSAGE_ERROR_DESC = "open_message_error";
    /**
     * intent    推送消息处理错误
     */
    public static final String INTENT_OPEN_MESSAGE_ERROR_DES = "intent_open_message_error";


    public static void sendSentryEvent(String desc, String key, List<String> data) {
        SentryMetrics.catchEvent(PUSH_MODUlE, desc, key, data);
    }

    /**
     * MessageHandler calls this with PARSE_MESSAGE_ERROR_KEY as desc, one of the message-specific
     * error constants as key, and the failing payload as the data list.
     */
    public static void sendSentryException(String desc, Throwable throwable, String key, List<String> data) {
        SentryMetrics.catchException(PUSH_MODUlE, desc, throwable, key,data);
    }
}

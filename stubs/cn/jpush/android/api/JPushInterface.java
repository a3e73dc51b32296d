// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served by the registry): the members this app calls,
// plus deliverNotification / openNotification / deliverMessage, through which a test or a start command hands the app
// what a push server would send.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.service.JPushMessageService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A local push service. init gives the device a registration id that is stable for the package and ANDROID_ID,
 * and reports it (and the connection) to the app's JPushMessageService. Aliases are kept in SharedPreferences and every
 * alias operation answers through onAliasOperatorResult. Notifications and messages are only what deliver* is given;
 * nothing is delivered while push is stopped.
 */
public class JPushInterface {
    /** The intent action under which the app's manifest declares its JPushMessageService subclass. */
    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    /** Alias result codes: 0 is success. */
    public static final int ERROR_NOT_INITIALIZED = 6001;
    public static final int ERROR_INVALID_ALIAS = 6002;

    private static final String TAG = "JPushStandIn";
    private static final String PREFS = "jpush_stand_in";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static String registrationId;
    private static JPushMessageService service;
    private static final List<String> reportedOpened = Collections.synchronizedList(new ArrayList<>());

    interface Call {
        void on(JPushMessageService service, Context context);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (registrationId == null) registrationId = makeRegistrationId(app);
        log("init, registration id " + registrationId);
        final String id = registrationId;
        final boolean notificationsOn = isNotificationEnabled(app) == 1;
        dispatch(app, (s, c) -> s.onRegister(c, id), true);
        dispatch(app, (s, c) -> s.onConnected(c, !isPushStopped(c)), true);
        dispatch(app, (s, c) -> s.onNotificationSettingsCheck(c, notificationsOn, 0), true);
    }

    static synchronized boolean isInitialized() {
        return registrationId != null;
    }

    /** The registration id, or "" before init. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        dispatch(context, (s, c) -> s.onConnected(c, false), true);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        if (isInitialized()) dispatch(context, (s, c) -> s.onConnected(c, true), true);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        int code = !isInitialized() ? ERROR_NOT_INITIALIZED
                : alias == null || alias.trim().isEmpty() || alias.length() > 40 ? ERROR_INVALID_ALIAS : 0;
        if (code == 0) prefs(context).edit().putString("alias", alias).apply();
        final JPushMessage result = new JPushMessage(alias, sequence, code);
        dispatch(context, (s, c) -> s.onAliasOperatorResult(c, result), true);
    }

    public static void deleteAlias(Context context, int sequence) {
        int code = isInitialized() ? 0 : ERROR_NOT_INITIALIZED;
        if (code == 0) prefs(context).edit().remove("alias").apply();
        final JPushMessage result = new JPushMessage(null, sequence, code);
        dispatch(context, (s, c) -> s.onAliasOperatorResult(c, result), true);
    }

    public static void getAlias(Context context, int sequence) {
        int code = isInitialized() ? 0 : ERROR_NOT_INITIALIZED;
        final JPushMessage result = new JPushMessage(code == 0 ? prefs(context).getString("alias", null) : null, sequence, code);
        dispatch(context, (s, c) -> s.onAliasOperatorResult(c, result), true);
    }

    /** 1 when the app may post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        reportedOpened.add(msgId);
        log("notification opened: " + msgId);
    }

    public static void reportMessageOpened(Context context, String msgId, byte whichPushSDK) {
        reportedOpened.add(msgId);
        log("message opened: " + msgId + " via " + whichPushSDK);
    }

    /** The message ids reported opened so far, oldest first. */
    public static List<String> getReportedOpenedIds() {
        synchronized (reportedOpened) {
            return new ArrayList<>(reportedOpened);
        }
    }

    // ---- delivery: what a push server would send

    /** A notification arrives: onNotifyMessageArrived. False when push is stopped or no service is declared. */
    public static boolean deliverNotification(Context context, NotificationMessage message) {
        return !isPushStopped(context) && dispatch(context, (s, c) -> s.onNotifyMessageArrived(c, message), false);
    }

    /** The user opens a delivered notification: onNotifyMessageOpened. */
    public static boolean openNotification(Context context, NotificationMessage message) {
        return dispatch(context, (s, c) -> s.onNotifyMessageOpened(c, message), false);
    }

    /** A custom message arrives: onMessage. False when push is stopped or no service is declared. */
    public static boolean deliverMessage(Context context, CustomMessage message) {
        return !isPushStopped(context) && dispatch(context, (s, c) -> s.onMessage(c, message), false);
    }

    // ---- internals

    /** Calls the app's JPushMessageService on the main thread (now if already there and not posted). */
    static boolean dispatch(Context context, Call call, boolean post) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final JPushMessageService target = service(app);
        if (target == null) {
            log("no service with action " + ACTION_SERVICE_MESSAGE + " declared; nothing delivered");
            return false;
        }
        if (!post && Looper.myLooper() == Looper.getMainLooper()) call.on(target, app);
        else MAIN.post(() -> call.on(target, app));
        return true;
    }

    private static synchronized JPushMessageService service(Context context) {
        if (service != null) return service;
        Intent intent = new Intent(ACTION_SERVICE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : found) {
            if (info.serviceInfo == null) continue;
            try {
                Class<?> type = Class.forName(info.serviceInfo.name, true, context.getClassLoader());
                if (JPushMessageService.class.isAssignableFrom(type)) {
                    service = (JPushMessageService) type.getDeclaredConstructor().newInstance();
                    return service;
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot create " + info.serviceInfo.name, e);
            }
        }
        return null;
    }

    private static String makeRegistrationId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.substring(0, 19);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String text) {
        if (debugMode) Log.d(TAG, text);
    }
}

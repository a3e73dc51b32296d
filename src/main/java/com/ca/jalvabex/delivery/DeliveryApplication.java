/*
 * Starts the app process and routes tapped push notifications. attachBaseContext runs first and
 * swaps in a context whose resources follow the cached or system locale. onCreate then stores the
 * static context and initializes caching, logging, analytics, crash metrics, maps, networking,
 * chat, push and activity tracking, and sets up the web bridge only in the main process. As the
 * push listener, it picks a route from a notification's bizType extra: Udesk, IM, location, or a
 * default route. Each route either acts on the current foreground activity or brings MainActivity
 * forward with a pushName extra that MainActivity reads. The lifecycle callbacks registered here
 * feed ActivityTaskManager, which those routes consult to learn the current activity and whether
 * the app is in front.
 */
package com.ca.jalvabex.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.android.cache.sp.CacheContext;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.IActionEventProvider;
import ca.jalvabex.android.im.api.IBuriedPointCallback;
import ca.jalvabex.android.im.api.TrackExceptionListener;
import ca.jalvabex.android.international.language.InternationalData;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.metrics.config.BuglyConfigData;
import ca.jalvabex.android.push.PushManager;
import ca.jalvabex.android.push.bean.JPushNotifyMessage;
import ca.jalvabex.android.push.callback.JPushMessageReceivedListener;
import ca.jalvabex.android.utils.AppUtil;
import ca.jalvabex.android.utils.PackageUtil;
import ca.jalvabex.android.web_frame.DefaultLogger;
import ca.jalvabex.android.web_frame.HybridWebManager;

import com.ca.jalvabex.delivery.base.ActivityTaskManager;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.jpush.PushDataUtils;
import com.ca.jalvabex.delivery.business.plugins.navigator.LaunchNavigatorListener;
import com.ca.jalvabex.delivery.business.plugins.navigator.NavigatorDialogHelp;
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.monitor.SentryHelper;
import com.ca.jalvabex.delivery.widget.SentryMetricsUtils;
import com.jalvabex.ca.map.MapBoxPlatform;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * 基类Application
 */
public class DeliveryApplication extends Application implements JPushMessageReceivedListener {

    /**
     * Holds the Application instance itself, assigned at the start of onCreate, so getContext
     * returns null before that point; the annotation silences the lint warning about keeping a
     * Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mApplicationContext;
    /**
     * Returned as-is by getBaseUrl; nothing in this class reassigns it.
     */
    private String baseUrl = "https://api.delivery.example/";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, because later steps such as the Udesk setup at the
        // end of onCreate read it back through getContext.
        mApplicationContext = this;
        // 初始化开发工具
        DevToolsInitiate.init(this);

        CacheContext.init(mApplicationContext);

        //日志打印控制类
        FtLogger.init(WxAppIdInitiate.isOpenLog(), "Delivery");
        //初始化 GrowingIO
        initGrowingIO();
        // 初始化 Sentry 和 Bugly
        initMetrics();
        // 初始化 MapBox
        initMapBox();
        // 初始化网络请求
        initOkHttpConfig();

        // Chat is set up before push, so a push routed to processImPush finds ImSdkHelper already
        // initialized.
        initIm();
        //消息推送平台初始化
        initPush();
        //注册Activity生命周期，以便记录当前进入到了哪个页面中
        registerActivityLifecycleCallbacks();
        //JSBridge环境初始化
        if (AppUtil.isMainProcess(this)) {
            // The lambda ignores the settings and web view it receives and returns the same fixed
            // string for every web view; secondary processes of the app skip this whole step.
            HybridWebManager.INSTANCE.init(this, true, new DefaultLogger(),
                    (defaultSettings, webView) -> "com.ca.jalvabex.deliverer/5.35.4");
        }
        //设置数据库
        DaoManager.getInstance().init(this);
        //手动初始化Udesk
        UdeskManager.getInstance().init(getContext());
    }

    /**
     * This runs before onCreate, so the locale is applied before any resources are loaded; if the
     * language manager returns null, the original base context is kept.
     */
    @Override
    protected void attachBaseContext(Context base) {
        initLanguageConfig(base);
        Context context = initLanguageConfig(base);
        super.attachBaseContext(context != null ? context : base);
    }

    /**
     * 设置语言
     *
     * @param context 上下文
     * @return Context
     */
    private Context initLanguageConfig(Context context) {
        // The list order sets English first and simplified Chinese second; the final constructor
        // flag is true only for the Chinese entry.
        InternationalData english = new InternationalData(Locale.ENGLISH, "en", "English", false);
        InternationalData chinese = new InternationalData(Locale.SIMPLIFIED_CHINESE, "zh-cn", "简体中文", true);
        ArrayList<InternationalData> internationalData = new ArrayList<>();
        internationalData.add(english);
        internationalData.add(chinese);
        InternationalLanguageManager.Companion.setLanguageList(internationalData);
        // Keeps the chat SDK's locale in step whenever the app language changes at runtime.
        InternationalLanguageManager.Companion.getInstance().registerLanguageChangedListener(
                (changedLocale, languageName) -> ImSdkHelper.getInstance().setLocal(changedLocale));
        // A language the user saved earlier takes priority; only when none is cached is the locale
        // derived from the system language.
        Locale locale = InternationalLanguageManager.Companion.getInstance().isHasCachedLanguage(context) ? InternationalLanguageManager.Companion.getInstance().getCachedLocale(context) : InternationalLanguageManager.Companion.getInstance().getLocaleBySystemLanguage();
        return InternationalLanguageManager.Companion.getInstance().updateLanguageResource(context, locale);
    }

    /**
     * The order here is SDK init, then the init observer, then the tracking, analytics and action
     * callbacks in initImListener.
     */
    private void initIm() {
        ImSdkHelper.getInstance().init(this);
        ImSdkHelper.getInstance().addInitObserve();
        initImListener();
    }

    private void initImListener() {
        // Chat SDK errors go to Sentry, with eventKey passed as both the event key and the
        // message.
        FTIMSDKManager.getInstance().setTrackExceptionListener(new TrackExceptionListener() {
            @Override
            public void trackException(String module, String eventKey, Map<String, Object> reason) {
                SentryHelper.catchEvent(module, eventKey, eventKey, reason);
            }
        });
        // Merges the global trace parameters with the event's own fields, and event fields win on
        // key clashes; for example, params {"city":"A"} plus event {"city":"B","id":"7"} are
        // tracked as {"city":"B","id":"7"}.
        FTIMSDKManager.getInstance().setBuriedPointListener(new IBuriedPointCallback() {
            @Override
            public void onBuriedPoint(String eventName, Map<String, String> eventMessage) {
                JSONObject jsonObject = null;
                try {
                    String param = PlugUtilConfigManager.getInstance().getTraceParams();

                    if (!TextUtils.isEmpty(param)) {
                        jsonObject = new JSONObject(param);
                        if (eventMessage != null) {
                            for (Map.Entry<String, String> entry : eventMessage.entrySet()) {
                                jsonObject.put(entry.getKey(), entry.getValue());
                            }
                        }
                    } else {
                        // With no trace parameters, the event map alone becomes the payload.
                        jsonObject = new JSONObject(eventMessage);
                    }
                } catch (Exception e) {
                    // If parsing the trace parameters fails, jsonObject stays null and nothing is
                    // tracked; if a later put fails, the partly merged object is still tracked
                    // below.
                    SentryMetrics.catchException("Im", "imSdkError", e);
                }
                if (jsonObject != null) {
                    EventTrackerManager.getInstance().track(eventName, jsonObject);
                }
            }
        });

        FTIMSDKManager.getInstance().setIActionEventProvider(new IActionEventProvider() {
            @Override
            public void openOrderDetail(String orderId, String orderSn, String shippingType) {
                // An activity is needed to start MainActivity from; without one the failure is
                // reported and the order is not opened.
                Activity currentActivity = ActivityTaskManager.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    SentryMetrics.catchEvent("MapBoxNavigation", "imActionProviderFail", "openOrderDetail()#activity==null");
                    return;
                }
                Intent intent = new Intent();
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(currentActivity, MainActivity.class);
                currentActivity.startActivity(intent);
                //获取页面定位的索引位置
                int itemPosition = RouteManager.getInstance().getCurrentNativePage();
                // Native pages 0 and 1 pass through unchanged, and any other index, including
                // negative ones, maps to 2; for example, page 3 sends "2".
                int skip = 2;
                if (itemPosition == 0 || itemPosition == 1) {
                    skip = itemPosition;
                }
                // The order detail page is requested over the event bus after MainActivity has
                // been brought forward.
                EventBusUtils.skipOrderDetailUrl(String.valueOf(skip), shippingType, orderId, orderSn);
            }

            @Override
            public void openMapNavigation(String address, String longitude, String latitude) {
                Activity currentActivity = ActivityTaskManager.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    SentryMetrics.catchEvent("MapBoxNavigation", "imActionProviderFail", "openMapNavigation()#activity==null");
                    return;
                }
                // The destination string puts latitude first, even though the parameters arrive
                // with longitude first; for example, longitude "-79.38" and latitude "43.65"
                // become "43.65,-79.38".
                NavigatorDialogHelp navigatorDialogHelp = new NavigatorDialogHelp(currentActivity, null, address, latitude + "," + longitude, new LaunchNavigatorListener() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void error(String code) {
                        // The error report carries the code plus the three raw inputs so the
                        // failed destination can be seen.
                        Map<String, Object> messageObject = new HashMap<>();
                        messageObject.put("address", address);
                        messageObject.put("longitude", longitude);
                        messageObject.put("latitude", latitude);
                        SentryMetrics.catchEvent("MapBoxNavigation", "imActionProviderFail", code, messageObject);
                    }
                });
                navigatorDialogHelp.showDialog();
            }

            @Override
            public void openActionLink(String actionLink) {
                //do nothing
            }
        });
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Every activity keeps the screen on for its whole life, and this flag is set once
                // at creation.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Together with remove in onActivityDestroyed, this keeps the list that
                // getCurrentActivity and the push routes rely on.
                ActivityTaskManager.getInstance().add(activity);
                FtLogger.d("onActivityCreated: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // This is paired with minCount in onActivityStopped, so each start has a matching
                // stop call into ActivityTaskManager.
                ActivityTaskManager.getInstance().addCount();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ActivityTaskManager.getInstance().minCount(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityTaskManager.getInstance().remove(activity);

            }
        });
    }

    /**
     * 初始化MapBox
     */
    private void initMapBox() {
        MapBoxPlatform.INSTANCE.init(this);
    }


    /**
     * 获取系统上下文
     */
    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return mApplicationContext;
    }


    /**
     * 初始化 Sentry 和 Bugly
     */
    private void initMetrics() {
        // Bugly。
        BuglyConfigData buglyData = new BuglyConfigData.Builder()
                .setEnable(true)
                .setAppId("YOUR_BUGLY_APP_ID")
                .setDebug(false)
                .build();
        // Crash reporting is started after logging and analytics and before maps, networking, chat
        // and push.
        SentryMetrics.init(this, SentryMetricsUtils.getMetricsConfig(), false, buglyData);
    }

    /**
     * 初始化 GrowingIO
     */
    private void initGrowingIO() {
        GrowingIO.startWithConfiguration(this, new Configuration()
                .setTestMode(false)
                .setDebugMode(false));
    }

    /**
     * 初始化网络请求
     */
    private void initOkHttpConfig() {
        FTRetrofitUtils.INSTANCE.init(this);
    }

    /**
     * 获取 baseUrl
     *
     * @return String
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * This is invoked because initPush registers this class as the push listener.
     */
    @Override
    public void onJPushNotifyMessageOpened(Context context, JPushNotifyMessage jPushNotifyMessage) {
        processPushMessageOpenEvent(context, jPushNotifyMessage);
    }

    /**
     * 处理极光推送消息被点击后的点击信息
     * 这里是关键部分，也是点击推送后续跳转的关键
     *
     * @param jPushNotifyMessage 推送消息
     */
    private void processPushMessageOpenEvent(Context context, JPushNotifyMessage jPushNotifyMessage) {
        //bizType代表推送消息的类型
        String pushType = PushDataUtils.getPushExtraDataByKey(jPushNotifyMessage, "bizType");

        // bizType is matched exactly and case-sensitively. A missing or unknown value such as
        // "Udesk" falls to the default branch, and only that branch forwards the tapped message to
        // the plugin broadcast.
        if (!TextUtils.isEmpty(pushType) && "udesk".equals(pushType)) {
            processUdeskPush(context);
        } else if (!TextUtils.isEmpty(pushType) && "IM".equals(pushType)) {
            processImPush(context, PushDataUtils.getExtraDataByKey(jPushNotifyMessage, "content"));
        } else if (!TextUtils.isEmpty(pushType) && "deliverer".equals(pushType)) {
            //得到推送消息的业务类型，只有 location 会跳转到开启定位页面
            String type = PushDataUtils.getPushExtraDataByKey(jPushNotifyMessage, "type");
            // A "deliverer" push whose type is anything other than "location" leads to no action
            // at all.
            if (TextUtils.equals(type, "location")) {
                processLocationPush(context, PushDataUtils.getExtraDataByKey(jPushNotifyMessage, "content"));
            }
        } else {
            processDefaultPush(context);
            //消息被点击之后取数据给插件
            notifyPushMessagePlugin(jPushNotifyMessage, "2");
        }
    }

    /**
     * 和插件通信
     */
    private void notifyPushMessagePlugin(JPushNotifyMessage jPushNotifyMessage, String appSource) {
        // A null message sends nothing. The broadcast stays inside this process, and appSource is
        // "1" when a message arrives and "2" when it is tapped.
        if (jPushNotifyMessage != null) {
            Intent intent = new Intent();
            intent.setAction("com.ca.jalvabex.delivery.push");
            intent.putExtra("message", jPushNotifyMessage);
            intent.putExtra("appSource", appSource);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * 处理定位的推送信息
     *
     * @param jsonObject 定位push服务器传过来的定位数据
     */
    private void processLocationPush(Context context, JSONObject jsonObject) {
        // When the app is in front, the location push is ignored. When it is not, the app is woken
        // only if isAppActive holds; unlike launchAppToFront, there is no cold-start fallback.
        if (ActivityTaskManager.getInstance().isFront()) {
            return;
        }

        if (isAppActive(context)) {
            //如果app处于后台，则直接唤醒app
            Bundle bundle = new Bundle();
            bundle.putString("pushName", "location");
            // optString yields "" for a missing key; "0" is used only when the push had no content
            // at all.
            bundle.putString("level", jsonObject != null ? jsonObject.optString("level") : "0");
            wakeupApp(context, bundle);
        }
    }

    private void processImPush(Context context, JSONObject jsonObject) {
        // A chat opens only if the pushed userId matches the stored non-empty user and that user
        // is logged into the chat SDK; a mismatch is silently dropped. When the app is not in
        // front or the content is null, the app is launched with pushName "IM" instead.
        if (ActivityTaskManager.getInstance().isFront() && jsonObject != null) {
            String orderSn = jsonObject.optString("orderSn");
            String sessionId = jsonObject.optString("sessionId");
            String pushUserId = jsonObject.optString("userId");
            String userId = ConfigManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId) && TextUtils.equals(pushUserId, userId)) {
                if (ImSdkHelper.getInstance().isLogin(userId)) {
                    ImSdkHelper.getInstance().startChat(orderSn, sessionId, "Push");
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pushName", "IM");
            launchAppToFront(context, bundle);
        }
    }

    private void processUdeskPush(Context context) {
        // In front, the Udesk screen opens only when a pending call bean and a current activity
        // both exist; the push status is cleared before launching.
        if (ActivityTaskManager.getInstance().isFront()) {
            if (UdeskManager.getInstance().getCallUdeskBean() != null && ActivityTaskManager.getInstance().getCurrentActivity() != null) {
                UdeskManager.getInstance().setPushStatus(false);
                RouteManager.getInstance().launchUdeskActivity(UdeskManager.getInstance().getCallUdeskBean(), ActivityTaskManager.getInstance().getCurrentActivity());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pushName", "udesk");
            launchAppToFront(context, bundle);
        }
    }

    private void processDefaultPush(Context context) {
        // When the app is already in front, a default push does nothing.
        if (ActivityTaskManager.getInstance().isFront()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pushName", "other");
        launchAppToFront(context, bundle);

    }

    /**
     * 启动app到前台
     **/
    private void launchAppToFront(Context context, Bundle bundle) {
        // The running process is reused when found; otherwise the app restarts through its
        // launcher intent, and the bundle is not passed on that path.
        if (isAppActive(context)) {
            wakeupApp(context, bundle);
        } else {
            startNewApp(context);
        }
    }

    @Override
    public void onJPushNotifyMessageArrived(JPushNotifyMessage jPushNotifyMessage) {
        notifyPushMessagePlugin(jPushNotifyMessage, "1");
    }


    /**
     * 唤醒app并打开主页面
     *
     * @param context 上下文
     * @param bundle  传给主页面的参数
     */
    private void wakeupApp(Context context, Bundle bundle) {
        // Clears all native screens and the route state, then starts MainActivity. NEW_TASK is
        // needed because the context may not be an activity, and SINGLE_TOP delivers the bundle
        // through onNewIntent when MainActivity is already on top.
        NativeActivityManager.finishAllActivity();
        RouteManager.getInstance().setNativeEmpty();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 重新启动app
     *
     * @param context 当前拉活页面的引用
     */
    private void startNewApp(Context context) {
        // Uses the package's own launcher intent; RESET_TASK_IF_NEEDED lets the system bring back
        // or reset an existing task.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PackageUtil.getAppPackageInfo(context).packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 判断app进程是否可用
     *
     * @param context 上下文
     * @return true app进程可用，否则false
     */
    protected boolean isAppActive(Context context) {
        // Matches on this process's own pid and on the package name, so the result is true only
        // when the calling process is listed as the main process; a null list returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        if (infoList == null) {
            return false;
        }
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                //app已经运行在后台
                return true;
            }
        }
        return false;
    }

    private void initPush() {
        // Push is configured with debug off, and this class is registered as the message listener
        // and as the app-side push manager's token manager.
        PushManager.getInstance().init(this);
        PushManager.getInstance().setDebug(false);//开发调试状态为true，正式环境请为false
        PushManager.getInstance().setjPushMessageReceivedListener(this);
        com.ca.jalvabex.delivery.business.plugins.push.PushManager.getInstance().setTokenManager(this);
        //8.0 通知栏重要性显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and the visible name are the same string, and high importance lets
            // new-order notifications show prominently.
            NotificationChannel channel = new NotificationChannel("new_order_reminder", "new_order_reminder", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            //设置震动模式
            channel.setVibrationPattern(new long[]{100, 100, 100, 700});
            // 注册通道，重复创建无效
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }


    /**
     * These are the host names that the private check in SafeHostnameVerifier compares against.
     */
    private static String[] hosts = {"a"};

    /**
     * A host is accepted only if the platform's default verifier accepts it and the private check
     * also passes.
     */
    static class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // 先做系统默认的主机名校验
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)) {
                return false;
            }
            try {
                // If the peer is unverified, getPeerCertificates throws an SSLException subclass,
                // which is caught below and rejects the host.
                X509Certificate cert = (X509Certificate) sslSession.getPeerCertificates()[0];
                return verify(s, cert);
            } catch (SSLException e) {
                return false;
            }
        }

        private boolean verify(String host, X509Certificate cert) {
            // The decision rests on the host string alone: an empty host is rejected, and any host
            // not listed in hosts is accepted.
            if (TextUtils.isEmpty(host)) return false;

            return !Arrays.asList(hosts).contains(host);
        }
    }
}

/*
 * Static facade that routes app metrics to Bugly crash reporting and Sentry. Setup takes two
 * steps. initMetricsConfig stores the application, the config, the debug flag and the Bugly
 * settings, and starts the shared event thread; initMetrics then starts Bugly from the stored
 * settings. Sentry starts lazily: the first event, exception or step call runs
 * checkSentryInitialization. That call snapshots the config into a MetricsConfigData and uses it
 * for options, global extras and tags. Events and exceptions become request objects carrying a
 * user rebuilt from the live config; they and breadcrumbs are all handed to the one background
 * EventHandlerThread.
 */
package ca.jalvabex.android.metrics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.metrics.config.BuglyConfigData;
import ca.jalvabex.android.metrics.config.MetricsConfig;
import ca.jalvabex.android.metrics.config.MetricsConfigData;
import ca.jalvabex.android.metrics.process.EventHandlerThread;
import ca.jalvabex.android.metrics.request.MetricExceptionRequest;
import ca.jalvabex.android.metrics.request.MetricsEventRequest;

import com.tencent.bugly.crashreport.CrashReport;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.User;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SentryMetrics {
    /**
     * Category used by step overloads that take no category.
     */
    private static final String DEF_CATEGORY = "step";
    /**
     * Breadcrumb key used by the screen overload.
     */
    private static final String SCREEN = "screen";
    /**
     * Shared by every reporting call; its init() is called only from initMetricsConfig.
     */
    private static EventHandlerThread mEventThread = new EventHandlerThread("SentryMetrics");
    /**
     * Read twice: snapshotted once when Sentry starts, and read live by getUserByConfig for each
     * event.
     */
    private static MetricsConfig config;
    private static BuglyConfigData buglyConfig;
    private static Application application;
    /**
     * Read inside OptionsConfigurationWrapper.configure, so only its value at Sentry start
     * matters.
     */
    private static boolean debugMode;
    private static final String TAG_NET_ENV = "net_env";
    private static final String TAG_MARKET_CHANNEL = "market_channel";
    /**
     * Checked inside the synchronized initializer; it is set only after setup finishes.
     */
    private static volatile boolean isInit;

    /**
     * Stores state without starting Bugly or Sentry; it must run before initMetrics, which reads
     * buglyConfig.
     */
    public static void initMetricsConfig(Application app, MetricsConfig metricsConfig, boolean isDebug, BuglyConfigData configData) {
        application = app;
        config = metricsConfig;
        debugMode = isDebug;
        buglyConfig = configData;
        mEventThread.init();
    }

    /**
     * If initMetricsConfig was never called, buglyConfig is null and initBugly returns without
     * doing anything.
     */
    public static void initMetrics(Application app) {
        // sentry不在启动时初始化，而是在大流程上报时懒加载初始化
        // bugly马上初始化
        initBugly(app, buglyConfig);
    }

    @Deprecated
    public static void init(Application app, MetricsConfig metricsConfig, boolean isDebug, BuglyConfigData configData) {
        // Stores the state first so the Bugly start below sees the same settings.
        initMetricsConfig(app, metricsConfig, isDebug, configData);
        initBugly(app, configData);
    }

    /**
     * Synchronized, so concurrent first reports start Sentry once. If SentryAndroid.init throws,
     * isInit stays false and the next report retries.
     */
    private static synchronized void checkSentryInitialization() {
        if (!isInit) {
            // A null config yields empty data with isEnable false, so beforeSend later drops every
            // event.
            MetricsConfigData metricsConfigData = MetricsConfigData.create(config);
            SentryAndroid.init(application, new OptionsConfigurationWrapper(metricsConfigData));
            setCommonParams(metricsConfigData);
            setCommonTag(metricsConfigData);
            isInit = true;
        }
    }

    @Deprecated
    public static void init(Application app, MetricsConfig metricsConfig, BuglyConfigData configData) {
        // Debug mode defaults to false here.
        init(app, metricsConfig, false, configData);
    }

    @Deprecated
    public static void init(Application app, BuglyConfigData configData) {
        // Example: init(app, buglyCfg) reaches init(app, null, false, buglyCfg). Bugly starts, but
        // Sentry later starts with isEnable false and discards events.
        init(app, null, configData);
    }

    /**
     * No-op when the settings are null or disabled. After init, each identity field is applied
     * only if it is non-empty.
     */
    private static void initBugly(Application app, BuglyConfigData configData) {
        if (configData == null) {
            return;
        }
        if (configData.isEnable()) {
            CrashReport.initCrashReport(app, configData.getAppId(), false);
            setBuglyUserId(configData.getUserId());
            setBuglyDeviceId(app, configData.getDeviceId());
            setBuglyDeviceModel(app, configData.getDeviceModel());
            setBuglyChannel(app, configData.getChannel());
        }
    }

    /**
     * 设置Bugly的UserId字段
     *
     * @param userId
     */
    public static void setBuglyUserId(String userId) {
        // A null or empty id leaves Bugly's current user id unchanged.
        if (!TextUtils.isEmpty(userId)) {
            CrashReport.setUserId(userId);
        }
    }

    /**
     * 设置Bugly的DeviceId字段，预留字段，一般可不调用
     *
     * @param context
     * @param deviceId
     */
    public static void setBuglyDeviceId(Context context, String deviceId) {
        // A null context or empty id is silently ignored.
        if (context == null || TextUtils.isEmpty(deviceId)) {
            return;
        }
        CrashReport.setDeviceId(context, deviceId);
    }

    /**
     * Same guard as the device id: a null context or empty model is ignored.
     */
    public static void setBuglyDeviceModel(Context context, String model) {
        if (context == null || TextUtils.isEmpty(model)) {
            return;
        }
        CrashReport.setDeviceModel(context, model);
    }

    /**
     * A null context or empty channel is ignored.
     */
    public static void setBuglyChannel(Context context, String channel) {
        if (context == null || TextUtils.isEmpty(channel)) {
            return;
        }
        CrashReport.setAppChannel(context, channel);
    }

    /**
     * 设置用户信息
     * 忽略
     *
     * @param userId    用户的ID
     * @param userName  用户名称
     * @param userExtra 可以传递其他用户信息，我传递手机号,组织ID
     */
    @Deprecated
    public static void setSentryUsers(String userId, String userName,
                                      Map<String, String> userExtra) {
        // Sets the global Sentry user directly; events built later still carry their own user from
        // getUserByConfig.
        User user = new User();
        user.setId((TextUtils.isEmpty(userId) ? "N/A" : userId));
        user.setUsername((TextUtils.isEmpty(userName) ? "N/A" : userName));
        if (userExtra != null && !userExtra.isEmpty()) {
            user.setOthers(userExtra);
        }
        Sentry.setUser(user);
    }

    /**
     * Rebuilt on every call from the live config, so user changes reach later events. It returns
     * null when the config is unset. Example: userId "42", userName null gives id "42" and
     * username "N/A".
     */
    protected static User getUserByConfig() {
        if (config == null) {
            return null;
        }
        String userId = config.userId();
        String userName = config.userName();
        Map<String, String> userExtra = config.userExtraInfo();
        User user = new User();
        user.setId((TextUtils.isEmpty(userId) ? "N/A" : userId));
        user.setUsername((TextUtils.isEmpty(userName) ? "N/A" : userName));
        if (userExtra != null && !userExtra.isEmpty()) {
            user.setOthers(userExtra);
        }
        return user;
    }

    /**
     * Copies common params into global Sentry extras. Entries with an empty key or value are
     * skipped, so {"a":"1","b":""} sets only "a".
     */
    private static void setCommonParams(MetricsConfigData configData) {
        if (configData == null) {
            return;
        }
        Map<String, String> extra = configData.getCommonParams();
        if (extra == null || extra.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> item : extra.entrySet()) {
            if (item == null
                    || TextUtils.isEmpty(item.getKey())
                    || TextUtils.isEmpty(item.getValue())) {
                continue;
            }
            Sentry.setExtra(item.getKey(), item.getValue());
        }
    }

    /**
     * net_env is set only when non-empty. market_channel is always set because getMarketChannel
     * never returns an empty value.
     */
    private static void setCommonTag(MetricsConfigData configData) {
        if (configData == null) {
            return;
        }
        String netEnv = configData.getNetEnvironment();
        if (!TextUtils.isEmpty(netEnv)) {
            Sentry.setTag(TAG_NET_ENV, netEnv);
        }
        // 渠道未配置情况下设置为默认值"Default"
        Sentry.setTag(TAG_MARKET_CHANNEL, configData.getMarketChannel());
    }

    /**
     * 上报事件
     *
     * @param module     模块名
     * @param eventKey   事件key
     * @param eventMsg   事件具体详情
     * @param tagExtra   事件额外标签
     * @param eventExtra 事件额外详情
     * @param msgExtra   标签额外的key
     * @param group      需要分组的事件标识
     */
    public static void catchEvent(String module, String eventKey, String eventMsg,
                                  Map<String, String> tagExtra,
                                  Map<String, Object> eventExtra,
                                  List<String> msgExtra, String group) {
        // Starts Sentry synchronously on the caller's thread, so the first report anywhere bears
        // the startup cost.
        checkSentryInitialization();
        // The user is taken from the config at this moment, not from the startup snapshot.
        MetricsEventRequest request = new MetricsEventRequest.Builder()
                .setModule(module)
                .setEventKey(eventKey)
                .setEventMsg(eventMsg)
                .setEventExtra(eventExtra)
                .setMsgExtra(msgExtra)
                .setTagExtra(tagExtra)
                .setUser(getUserByConfig())
                .setGroup(group)
                .build();
        // Further processing happens on the shared background thread.
        mEventThread.sendMetricsEvent(request);
    }

    /**
     * Uses no tags and an empty group; the shorter overloads below all funnel through here with
     * nulls for what they omit.
     */
    public static void catchEvent(String module, String eventKey, String eventMsg,
                                  Map<String, Object> eventExtra, List<String> msgExtra) {
        catchEvent(module, eventKey, eventMsg, null, eventExtra, msgExtra, "");
    }

    public static void catchEvent(String module, String eventKey, String eventMsg,
                                  Map<String, Object> eventExtra) {
        catchEvent(module, eventKey, eventMsg, eventExtra, null);
    }

    public static void catchEvent(String module, String eventKey, String eventMsg,
                                  List<String> msgExtra) {
        catchEvent(module, eventKey, eventMsg, null, msgExtra);
    }

    /**
     * The message is null in this overload.
     */
    public static void catchEvent(String module, String eventKey, Map<String, Object> eventExtra) {
        catchEvent(module, eventKey, null, eventExtra, null);
    }

    public static void catchEvent(String module, String eventKey, String eventMsg) {
        catchEvent(module, eventKey, eventMsg, null, null);
    }

    public static void catchEvent(String module, String eventKey) {
        catchEvent(module, eventKey, null, null, null);
    }

    /**
     * 上报异常
     *
     * @param module     模块名
     * @param eventKey   事件key
     * @param throwable  异常
     * @param eventMsg   异常具体详情
     * @param eventExtra 事件额外详情
     * @param msgExtra   异常额外的key
     * @param tagExtra   事件额外标签
     */
    public static void catchException(String module, String eventKey, Throwable throwable,
                                      String eventMsg,
                                      Map<String, Object> eventExtra,
                                      List<String> msgExtra,
                                      Map<String, String> tagExtra) {
        // Same lazy Sentry start as catchEvent.
        checkSentryInitialization();
        // Exception requests carry no group value.
        MetricExceptionRequest request = new MetricExceptionRequest.Builder()
                .setModule(module)
                .setEventKey(eventKey)
                .setThrowable(throwable)
                .setEventMsg(eventMsg)
                .setEventExtra(eventExtra)
                .setMsgExtra(msgExtra)
                .setUser(getUserByConfig())
                .setTagExtra(tagExtra)
                .build();
        mEventThread.sendMetricsEvent(request);
    }

    /**
     * Each shorter overload fills the omitted arguments with null.
     */
    public static void catchException(String module, String eventKey, Throwable throwable,
                                      String eventMsg, Map<String, Object> eventExtra) {
        catchException(module, eventKey, throwable, eventMsg, eventExtra, null, null);
    }

    public static void catchException(String module, String eventKey, Throwable throwable,
                                      String eventMsg, List<String> msgExtra) {
        catchException(module, eventKey, throwable, eventMsg, null, msgExtra, null);
    }

    public static void catchException(String module, String eventKey, Throwable throwable,
                                      Map<String, Object> eventExtra) {
        catchException(module, eventKey, throwable, null, eventExtra, null, null);
    }

    public static void catchException(String module, String eventKey, Throwable throwable,
                                      String eventMsg) {
        catchException(module, eventKey, throwable, eventMsg,
                null, null, null);
    }

    public static void catchException(String module, String eventKey, Throwable throwable) {
        catchException(module, eventKey, throwable, null,
                null, null, null);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module    模块名
     * @param category  事件分类
     * @param eventData 事件具体详情
     */
    public static void addStepMetricsInfo(String module, String category,
                                          Map<String, Object> eventData) {
        // Group is null when not given.
        addStepMetricsInfo(module, category, eventData, null);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module    模块名
     * @param category  事件分类
     * @param eventData 事件具体详情
     * @param group     需要分组的事件标识
     */
    public static void addStepMetricsInfo(String module, String category,
                                          Map<String, Object> eventData, String group) {
        addSentryBreadcrumb(module, category, eventData, group);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module   模块名
     * @param category 事件分类
     * @param key      事件详情的key
     * @param value    事件具体详情
     * @param group    需要分组的事件标识
     */
    public static void addStepMetricsInfo(String module, String category, String key, Object value, String group) {
        Map<String, Object> map = new HashMap<>();
        // Serializable values are kept as they are; anything else becomes its String.valueOf text.
        // Example: Integer 3 stays 3, while null becomes the text "null".
        map.put(key, value instanceof Serializable ? value : String.valueOf(value));
        addStepMetricsInfo(module, category, map, group);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module 模块名
     */
    public static void addStepMetricsInfo(String module, String category) {
        // No event data is attached.
        addStepMetricsInfo(module, category, null);
    }

    public static void addStepMetricsInfo(String module) {
        // Falls back to the default "step" category.
        addStepMetricsInfo(module, DEF_CATEGORY, null);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module 模块名
     * @param key    事件详情的key
     * @param value  事件具体详情
     */
    public static void addStepMetricsInfo(String module, String key, Object value) {
        // The key is used as the data key, not as the category; the category is "step".
        addStepMetricsInfo(module, DEF_CATEGORY, key, value, null);
    }

    /**
     * 仅添加页面信息
     * 使用屏幕类型
     * {@link #addStepMetricsInfo(String, String)}
     *
     * @param module 模块名
     */
    public static void addStepMetricsInfo(String module, Object screen) {
        // Only non-String, non-Map values reach this overload, because Java picks the more
        // specific overloads for those. It resolves to the (String, String, Object) form, giving
        // category "step" with key "screen".
        addStepMetricsInfo(module, SCREEN, screen);
    }

    /**
     * 添加步骤信息
     * 使用sentry breadcrumb形式上报
     *
     * @param module 模块名
     */
    public static void addStepMetricsInfo(String module, Map<String, Object> map) {
        addStepMetricsInfo(module, DEF_CATEGORY, map);
    }

    /**
     * Every step overload ends here; Sentry is started before the breadcrumb is queued.
     */
    private static void addSentryBreadcrumb(String module, String category, Map<String, Object> eventData, String group) {
        checkSentryInitialization();
        mEventThread.addStepMetricsInfo(module, category, eventData, group);
    }

    /**
     * Applied by SentryAndroid.init, using the snapshot taken at that moment.
     */
    private static class OptionsConfigurationWrapper implements Sentry.OptionsConfiguration<SentryAndroidOptions> {

        private final MetricsConfigData mConfigData;

        public OptionsConfigurationWrapper(MetricsConfigData configData) {
            mConfigData = configData;
        }

        @Override
        public void configure(SentryAndroidOptions options) {
            options.setDebug(debugMode);
            // 包名@版本号
            StringBuilder builder = new StringBuilder();
            options.setRelease(builder.append(mConfigData.getApplicationId()).append("@").append(mConfigData.getVersion()).toString());
            // 设置环境
            options.setEnvironment(mConfigData.getEnvironment());
            // Sentry's HTTPS transport uses the verifier and socket factory that HttpsUtils
            // supplies.
            options.setHostnameVerifier(HttpsUtils.getSafeHostnameVerifier());
            options.setSslSocketFactory(HttpsUtils.getSslSocketFactory(null, null, null).sSLSocketFactory);
            // 未启用时丢弃事件
            options.setBeforeSend((sentryEvent, hint) -> {
                // isEnable comes from the startup snapshot, so changing the config later does not
                // turn sending on or off.
                if (mConfigData.isEnable()) {
                    return sentryEvent;
                }
                return null;
            });
            // dsn
            options.setDsn(mConfigData.getSentryDsn());

        }
    }
}

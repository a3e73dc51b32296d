/*
 * Process-wide hub that links the push channels to the app. It holds the TokenLoaderManager, an
 * optional message listener and the PushConfig. Channel services such as FCMPushService report
 * messages and tokens here, and these are forwarded to the listener. Token loads and lookups are
 * delegated to the manager on the platform chosen by getSupportPushPlatform.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

import android.app.Application;
import android.content.Context;

import com.ca.jalvabex.delivery.business.plugins.push.token.TokenLoaderCallback;
import com.ca.jalvabex.delivery.business.plugins.push.token.TokenLoaderManager;

public class PushManager {
    private TokenLoaderManager manager;
    private OnPushMessageReceivedListener listener;
    private PushConfig config;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingleTon {
        private static final PushManager INSTANCE = new PushManager();
    }

    public static PushManager getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Must be called before any token method. loadPushToken and getPushToken dereference the
     * manager directly.
     */
    public PushManager setTokenManager(Application application) {
        manager = new TokenLoaderManager(application);
        return this;
    }

    public PushManager setOnPushMessageReceivedListener(OnPushMessageReceivedListener listener) {
        this.listener = listener;
        return this;
    }

    public TokenLoaderManager getTokenLoaderManager() {
        return manager;
    }

    /**
     * With no listener registered, messages and token updates are dropped.
     */
    public void onMessageReceived(PushMessage message) {
        if (listener != null) {
            listener.onReceived(message);
        }
    }

    public void onPushTokenUpdate(String token) {
        if (listener != null) {
            listener.onPushTokenUpdate(token);
        }
    }

    public PushManager setPushConfig(PushConfig config) {
        this.config = config;
        return this;
    }

    public PushConfig getConfig() {
        return config;
    }

    public final void loadPushToken(Context context, int platform, TokenLoaderCallback callback) {
        manager.loadToken(context, platform, callback);
    }

    public final void autoLoadPushToken(Context context) {
        autoLoadPushToken(context, null);
    }

    /**
     * The callback may be null, as the one-argument overload passes.
     */
    public final void autoLoadPushToken(Context context, TokenLoaderCallback callback) {
        loadPushToken(context, getSupportPushPlatform(config), callback);
    }

    public final String getPushToken() {
        return getPushToken(getSupportPushPlatform(config));
    }

    /**
     * The platform is chosen as follows: a null config gives FCM, FCM enabled gives FCM, only
     * Huawei enabled gives HUAWEI, and neither gives FCM. For example, setEnableHWPush(true) alone
     * returns 0.
     */
    protected int getSupportPushPlatform(PushConfig config) {
        if (config == null) {
            return IPushChannel.CHANNEL_FCM;
        }
        if (config.isEnableFCM()) {
            return IPushChannel.CHANNEL_FCM;
        }
        if (config.isEnableHWPush()) {
            return IPushChannel.CHANNEL_HUAWEI;
        }
        return IPushChannel.CHANNEL_FCM;
    }

    public final String getPushToken(int platform) {
        return manager.getToken(platform);
    }

    public interface OnPushMessageReceivedListener {

        void onReceived(PushMessage msg);

        void onPushTokenUpdate(String token);
    }
}

/*
 * Web-container plugin that bridges push notifications and FCM tokens to the web page through
 * ViewCallback. When the plugin is attached, a local broadcast receiver is registered for push
 * messages and token updates; it is unregistered on destroy. A call to execute, or a token update
 * broadcast with no token, asks the TokenLoaderManager for the FCM token, with this plugin as the
 * callback. onLoad and onFail then report the result under CALLBACK_ID_DELIVERY_PUSH_TOKEN.
 * Incoming messages are normalised and sent under CALLBACK_ID.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.hybrid.ViewCallback;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.plugins.push.token.TokenLoaderCallback;

import java.util.HashMap;
import java.util.Map;

public class PushPlugin extends WebPlugin implements TokenLoaderCallback {
    private final String TAG = PushPlugin.class.getSimpleName();
    private final PushMessageBroadcastReceiver receiver = new PushMessageBroadcastReceiver();

    public static final String ACTION_PUSH_MESSAGE = "com.ca.jalvabex.delivery.push";
    public static final String ACTION_UPDATE_PUSH_TOKEN = "com.ca.jalvabex.delivery.update.push.token";
    public static final String KEY_MSG = "message";
    public static final String KEY_TOKEN = "token";
    /**
     * These are the callback ids the web page listens on: one for push messages and one for token
     * results.
     */
    public final String CALLBACK_ID = "deliveryPush";
    public final String CALLBACK_ID_DELIVERY_PUSH_TOKEN = "deliveryPushToken";

    @Override
    protected void execute(String action, Map<String, Object> args) {
        FtLogger.v(TAG, "execute, method: " + action);
        // The action name is ignored, and every call requests the FCM token.
        PushManager.getInstance().getTokenLoaderManager().loadToken(getContainer().getActivity(), IPushChannel.CHANNEL_FCM, this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PUSH_MESSAGE);
        intentFilter.addAction(ACTION_UPDATE_PUSH_TOKEN);
        // Broadcasts are registered with LocalBroadcastManager, so only senders inside this
        // process reach the receiver.
        LocalBroadcastManager.getInstance(container.getActivity()).registerReceiver(receiver, intentFilter);
    }

    public ViewCallback getViewCallback() {
        return ViewCallback.get(getContainer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FtLogger.v(TAG, "onDestroy");
        LocalBroadcastManager.getInstance(container.getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public void onLoad(int platform, String token) {
        FtLogger.v(TAG, "onLoad, platform: " + platform);
        deliveryPushToken(platform, token);
    }

    /**
     * Only FCM failures reach the web page, with code -1 and the error text. Failures on other
     * platforms are only logged.
     */
    @Override
    public void onFail(int platform, String error) {
        FtLogger.v(TAG, "onFail, platform: " + platform + ", errMsg: " + error);
        if (platform == IPushChannel.CHANNEL_FCM) {
            getViewCallback().sendMessage(CALLBACK_ID_DELIVERY_PUSH_TOKEN, new HybridResultEntity(-1, error), getPlugin());
        }
    }

    /**
     * An empty token from the broadcast starts a fresh FCM load. A non-empty token is delivered
     * directly as FCM.
     */
    private void updatePushToken(String token) {
        FtLogger.v(TAG, "updatePushToken");
        if (TextUtils.isEmpty(token)) {
            PushManager.getInstance().getTokenLoaderManager().loadToken(getContainer().getActivity(), IPushChannel.CHANNEL_FCM, this);
        } else {
            deliveryPushToken(IPushChannel.CHANNEL_FCM, token);
        }
    }

    /**
     * Sends code 0 with a one-entry map, where "token" maps to the token.
     */
    private void deliveryPushToken(int platform, String token) {
        FtLogger.v(TAG, "deliveryPushToken, platform: " + platform);
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_TOKEN, token);
        getViewCallback().sendMessage(CALLBACK_ID_DELIVERY_PUSH_TOKEN, new HybridResultEntity(0, map, ""), getPlugin());
    }


    private class PushMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
                    // The sender must put a PushMessage under KEY_MSG. Messages that are null or
                    // have no extra map are ignored.
                    PushMessage pushMsg = (PushMessage) intent.getSerializableExtra(KEY_MSG);
                    if (pushMsg != null && pushMsg.getExtra() != null) {
                        // Renames "body" to "message". For example, {body: "hi", type: "x"}
                        // becomes {message: "hi", type: "x"}.
                        String body = pushMsg.getExtra().get("body");
                        if (!TextUtils.isEmpty(body)) {
                            pushMsg.getExtra().put(KEY_MSG, body);
                            pushMsg.getExtra().remove("body");
                        }

                        // Makes sure the web page always gets a "message" key, filled with an
                        // empty string if no text arrived.
                        if (TextUtils.isEmpty(pushMsg.getExtra().get(KEY_MSG))) {
                            pushMsg.getExtra().put(KEY_MSG, "");
                        }
                        getViewCallback().sendMessage(CALLBACK_ID, new HybridResultEntity(0, pushMsg.getExtra(), ""), getPlugin());
                    }
                } else if (ACTION_UPDATE_PUSH_TOKEN.equals(intent.getAction())) {
                    String token = intent.getStringExtra(KEY_TOKEN);
                    updatePushToken(token);
                }
            }
        }
    }
}

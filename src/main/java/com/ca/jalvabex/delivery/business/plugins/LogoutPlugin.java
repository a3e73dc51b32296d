/*
 * Handles sign-out requested by the page and relays token expiry events back to it. A "Logout"
 * call replies at once, then clears customer-service push state, signs out of IM, blanks the
 * stored user id and may reload the hosting page. Between onCreate and onDestroy the plugin is
 * registered on the default EventBus, and its two subscribers forward token events to the page on
 * the main thread.
 */
package com.ca.jalvabex.delivery.business.plugins;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.HybridWebActivity;
import com.ca.jalvabex.delivery.base.ActivityTaskManager;
import com.ca.jalvabex.delivery.business.event.IdTokenRefreshEvent;
import com.ca.jalvabex.delivery.business.event.RefreshTokenFailedEvent;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.jpush.PushLocalBroadCastManager;
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: H5退出登录相关
 */
public class LogoutPlugin extends WebPlugin {
    public static final String TAG = LogoutPlugin.class.getSimpleName();

    @Override
    protected void execute(String method, Map<String, Object> params) {
        FtLogger.i(TAG, "method : " + method);
        if (TextUtils.equals(method, "Logout")) {
            sendMessage(method, 0);
            removeUdeskInfo();
            imLogout();

            ConfigManager.getInstance().setUserId("");

            // The reload only happens when some other activity is in front and the container's own
            // activity is a HybridWebActivity.
            if (!(ActivityTaskManager.getInstance()
                    .getCurrentActivity() instanceof HybridWebActivity)) {
                AppCompatActivity activity = getContainer().getActivity();
                if (activity instanceof HybridWebActivity) {
                    ((HybridWebActivity) activity).reload();
                }
            }

        }
    }

    /**
     * IM退出登录
     */
    private void imLogout() {
        ImSdkHelper.getInstance().loginOut();
    }

    /**
     * 清除udesk推送信息
     */
    private void removeUdeskInfo() {
        UdeskManager.getInstance().setPushStatus(false);
        UdeskManager.getInstance().setCallUdeskBean(null);
        // The push flag and stored bean are cleared before the receiver kept under the key "udesk"
        // is unregistered.
        PushLocalBroadCastManager.getInstance().unRegisterPushReceiver("udesk");

    }

    /**
     * 监听IdToken过期
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestNewMapPathEvent(IdTokenRefreshEvent event) {
        // Sends an empty parameter map under "CheckIdTokenUnavailable"; the event's fields are not
        // read.
        Map params = new HashMap();
        sendMessage("CheckIdTokenUnavailable", 0, params);
    }

    /**
     * 监听RefreshToken过期
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPullLoginPageEvent(RefreshTokenFailedEvent event) {
        Map params = new HashMap();
        sendMessage("RefreshTokenFailed", 0, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must be paired with the unregister in onDestroy; otherwise EventBus keeps a
        // reference to this plugin and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }
}

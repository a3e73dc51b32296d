package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.BackendServer;

/**
 * The session and config actions of the root and config registers, through jsCallNative.call(json).
 * Both registers need DeliveryApplication (Logout's PushLocalBroadCastManager, ConfigInfo's
 * CheckVersionManager); until it compiles the registers are not on the class path and these cases
 * are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigInfoActionTest {

    private HostActivity activity;
    private ShadowWebView webView;
    private Object jsCallNative;
    private int callbackCount;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        webView = shadowOf(activity.webView);
        jsCallNative = webView.getJavascriptInterface("jsCallNative");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private String call(String method, String params) throws Exception {
        String cb = "cb" + (++callbackCount);
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"" + method + "\",\"params\":" + params + ",\"jsHandleStatement\":\"" + cb + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String reply = webView.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("nativeToJs('" + cb + "',{"));
        return reply;
    }

    @Test
    public void configInfoStoresKeysAndChecksTheVersionAgainstTheServer() throws Exception {

        server = BackendServer.start();
        List<Serializable> notices = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notices.add(intent.getSerializableExtra("updateMessage"));
            }
        }, new IntentFilter("com.ca.jalvabex.delivery.update"));

        String reply = call("ConfigInfo", "{\"userId\":\"u-7\",\"country\":\"CA\",\"h5Version\":\"1.0.0\","
                + "\"domainUrl\":\"" + server.baseUrl() + "\",\"bizDomain\":\"" + server.baseUrl() + "\","
                + "\"looperTime\":\"900\"}");
        assertTrue(reply, reply.contains("\"status\":0"));
        assertEquals("u-7", ConfigManager.getInstance().getUserId());
        assertEquals("CA", ConfigManager.getInstance().getCountry());
        assertEquals("900", ConfigManager.getInstance().getLooperTime());
        assertEquals(server.baseUrl(), ConfigManager.getInstance().getBizDomain());
        // canUseOldMap was not sent: nothing stored for it (it used to become the string "null").
        assertTrue(!"null".equals(ConfigManager.getInstance().getCanUseOldMap()));

        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals("com.ca.jalvabex.delivery.update.service.CheckUpdateService", service.getComponent().getClassName());
        assertEquals("900", service.getStringExtra("updateLooperTime"));

        // The version check went to the server and its answer is broadcast as the update notice.
        for (int i = 0; i < 50 && notices.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, notices.size());
        assertNotNull(notices.get(0));

        reply = call("ConfigInfo", "{}");
        assertTrue(reply, reply.contains("params is empty"));
    }
}

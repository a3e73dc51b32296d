/*
 * Checks the root register's session actions through jsCallNative.call(json), each reply read back
 * from the shadow WebView. setUp hosts a HostActivity and keeps its interface, and call() gives
 * each request its own callback id and asserts that the reply answers it. The single test runs the
 * actions in order, checking ConfigManager, the music volume and the intents started through the
 * application. tearDown stops server only when it has been set.
 */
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

/** The session actions of the root register, through jsCallNative.call(json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionActionsTest {

    private HostActivity activity;
    private ShadowWebView webView;
    private Object jsCallNative;
    /**
     * Gives each call() a fresh id, cb1 then cb2 and so on.
     */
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
        // The null check lets tearDown run whether or not a server was started.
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
        // A reply that starts with another id means the action never answered this call.
        assertTrue(reply, reply.startsWith("nativeToJs('" + cb + "',{"));
        return reply;
    }
    @Test
    public void rootActions() throws Exception {

        Application app = activity.getApplication();

        // The value is inverted: "1" leaves the back key disabled and "0" enables it.
        assertTrue(call("EnableBackKey", "{\"value\":\"1\"}").contains("\"status\":0"));
        assertTrue(!ConfigManager.getInstance().isEnableBackKey());
        assertTrue(call("EnableBackKey", "{\"value\":\"0\"}").contains("\"status\":0"));
        assertTrue(ConfigManager.getInstance().isEnableBackKey());

        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Setting the music stream to its maximum makes GetVolume answer the percentage "100".
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        assertTrue(call("GetVolume", "{}").contains("\"volume\":\"100\""));

        assertTrue(call("CallTelephone", "{\"number\":\"5550100\"}").contains("\"status\":0"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The number is passed on as a tel: URI in the started dial intent.
        assertEquals("tel:5550100", dial.getDataString());

        // The store link must reach the started intent unchanged.
        assertTrue(call("CallStoreSkip", "{\"linkUrl\":\"market://details?id=x\"}").contains("\"status\":0"));
        assertEquals("market://details?id=x", shadowOf(app).getNextStartedActivity().getDataString());

        // LaunchOrderDetail keeps its callback and answers each OrderDetailEvent.
        call("MapPush", "{}");
        // Called directly rather than through call(), because this reply comes only after the
        // event below is posted, not right after the call.
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"LaunchOrderDetail\",\"params\":{},\"jsHandleStatement\":\"cbOrder\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is expected to carry the event's second argument, "SN42", as orderSn.
        EventBus.getDefault().post(new com.ca.jalvabex.delivery.business.event.OrderDetailEvent("42", "SN42", "1", "map"));
        shadowOf(Looper.getMainLooper()).idle();
        String reply = webView.getLastEvaluatedJavascript();
        // The reply goes to the kept handle cbOrder, not to the id of the latest call().
        assertTrue(reply, reply.startsWith("nativeToJs('cbOrder',{") && reply.contains("\"orderSn\":\"SN42\""));

        assertTrue(call("SwitchLanguage", "{\"language\":\"LANG_EN_US\"}").contains("\"status\":0"));
        // A call with no language is answered with the "params is empty" error.
        assertTrue(call("SwitchLanguage", "{}").contains("params is empty"));
    }
}

package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's jsCallNative.call(json) on MainActivity goes through the bridge, the plugin
 * registers found by ServiceLoader and the plugin, and the reply comes back as
 * nativeToJs('<callbackId>', <json>); an unknown action gets the error reply and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeRoundTripTest {

    @Test
    public void pageCallReachesPluginAndReplyIsEvaluatedInPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView webView = shadowOf(StartTest.findWebView(activity.getWindow().getDecorView()));
        Object jsCallNative = webView.getJavascriptInterface("jsCallNative");

        // UpdateVolume (audio register) raises the music volume to the given percentage.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"UpdateVolume\",\"params\":{\"volumeThreshold\":100},\"jsHandleStatement\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String reply = webView.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("nativeToJs('cb1',{") && reply.contains("\"status\":0"));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"NoSuchAction\",\"params\":{},\"jsHandleStatement\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        reply = webView.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("nativeToJs('cb2',{") && reply.contains("\"status\":-1"));
        assertTrue(reply, reply.contains("plugin not found"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void closingAnotherPageKeepsThisPagesPendingCall() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowWebView webView = shadowOf(StartTest.findWebView(activity.getWindow().getDecorView()));
        Object jsCallNative = webView.getJavascriptInterface("jsCallNative");
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);

        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"UpdateVolume\",\"params\":{\"volumeThreshold\":100},\"jsHandleStatement\":\"cb1\"}");
        other.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String reply = webView.getLastEvaluatedJavascript();
        assertTrue(reply, reply != null && reply.startsWith("nativeToJs('cb1',{"));
    }
}

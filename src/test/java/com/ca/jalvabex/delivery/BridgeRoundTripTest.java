package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation;
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation;
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager;
import ca.jalvabex.android.webview.AgentWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's jsCallNative.call(json) goes through the bridge, the plugin registers found by
 * ServiceLoader and the plugin, and the reply comes back as nativeToJs('<callbackId>', <json>).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeRoundTripTest {

    /** Sets up the WebView the way FTHybridWebActivity does (pooled view, instrumentation, bridge). */
    public static class HostActivity extends AppCompatActivity {
        AgentWebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.ca.jalvabex.deliverer.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            webView = WebViewPoolManager.getInstance().obtain(this);
            setContentView(webView);
            HybridCoreInstrumentation instrumentation = new ActivityHybridInstrumentation(this);
            instrumentation.performOnCreate(webView);
            instrumentation.addJavaScriptInterfaces(webView);
        }
    }

    @Test
    public void pageCallReachesPluginAndReplyIsEvaluatedInPage() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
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
}

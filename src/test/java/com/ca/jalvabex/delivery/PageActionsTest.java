/*
 * Calls the device, analytics, browser, audio and media actions the way the page does and checks
 * each reply and its side effect. setUp starts GrowingIO and initialises the metrics config with a
 * disabled MetricsConfigForTest, then hosts a HostActivity and takes its "jsCallNative" interface.
 * call() gives each request a fresh callback id, idles the main looper and asserts that the last
 * evaluated script answers that id, so a stale reply from an earlier call fails. assertOk and
 * assertParamsError then read the status and the message text inside that reply.
 */
package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;

import com.ca.jalvabex.delivery.business.plugins.browser.InnerBrowserActivity;
import com.growingio.android.sdk.collection.GrowingIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's actions of the device, analytics, browser, audio and media registers, called through
 * jsCallNative.call(json) as the page calls them; the reply is read from nativeToJs('cbN', ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageActionsTest {

    private HostActivity activity;
    private ShadowWebView webView;
    private Object jsCallNative;
    /**
     * Only increments, so the ids run cb1, cb2 and so on and are never reused within a test.
     */
    private int callbackCount;

    @Before
    public void setUp() {
        // What DeliveryApplication does at start: GrowingIO and the metrics config (empty DSN).
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // A null configuration is passed; the tests below only need the tracked events and the
        // user id.
        GrowingIO.startWithConfiguration(app, null);
        // Passing a disabled config with an empty DSN means no metrics are sent during the tests.
        ca.jalvabex.android.metrics.SentryMetrics.initMetricsConfig(app, new MetricsConfigForTest(), false, null);
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        webView = shadowOf(activity.webView);
        jsCallNative = webView.getJavascriptInterface("jsCallNative");
    }

    /**
     * Disabled and filled with empty values; only environment() and net_environment() return a
     * non-empty "test".
     */
    private static class MetricsConfigForTest implements ca.jalvabex.android.metrics.config.MetricsConfig {
        public boolean isEnable() { return false; }
        public String sentryDSN() { return ""; }
        public java.util.Map<String, String> commonParams() { return new java.util.HashMap<>(); }
        public String userId() { return ""; }
        public String userName() { return ""; }
        public String version() { return ""; }
        public String applicationId() { return ""; }
        public String environment() { return "test"; }
        public String net_environment() { return "test"; }
        public java.util.Map<String, String> userExtraInfo() { return new java.util.HashMap<>(); }
        public String marketChannel() { return ""; }
    }

    /** Calls the action as the page does and returns the script evaluated in the page for its callback. */
    private String call(String method, String params) throws Exception {
        // A unique id per call is what lets the startsWith check below tell this reply from the
        // previous one.
        String cb = "cb" + (++callbackCount);
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"" + method + "\",\"params\":" + params + ",\"jsHandleStatement\":\"" + cb + "\"}");
        // The reply is evaluated from work posted to the main looper, so idling is needed before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();
        String reply = webView.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("nativeToJs('" + cb + "',{"));
        return reply;
    }

    private static void assertOk(String reply) {
        assertTrue(reply, reply.contains("\"status\":0"));
    }

    /**
     * The message is matched as a substring; several expected messages stop before an apostrophe
     * so that its encoding in the reply does not matter.
     */
    private static void assertParamsError(String reply, String message) {
        assertTrue(reply, !reply.contains("\"status\":0"));
        assertTrue(reply, reply.contains(message));
    }

    @Test
    public void getAppInfoAndGetDeviceInfo() throws Exception {
        String reply = call("GetAppInfo", "{}");
        assertOk(reply);
        // GetAppInfo must report the platform as "Android" and include an appVersion key.
        assertTrue(reply, reply.contains("\"platform\":\"Android\"") && reply.contains("\"appVersion\""));

        reply = call("GetDeviceInfo", "{}");
        assertOk(reply);
        // Build.MODEL and Build.VERSION.RELEASE are read in the test, so the check holds whatever
        // values the test environment reports.
        assertTrue(reply, reply.contains("\"model\":\"" + Build.MODEL + "\""));
        assertTrue(reply, reply.contains("\"version\":\"" + Build.VERSION.RELEASE + "\""));
        assertTrue(reply, reply.contains("\"uuid\"") && reply.contains("\"isVirtual\""));
    }

    @Test
    public void trackEventAndClearUserId() throws Exception {
        GrowingIO.getInstance().setUserId("u-7");
        // The count taken here isolates this test from events tracked earlier in the same process.
        int before = GrowingIO.getInstance().getTrackedEvents().size();
        // variable is itself a JSON string inside the params; the action parses it into the
        // event's variables, so "sn" reads back as "A100".
        assertOk(call("TrackEvent", "{\"eventId\":\"orderAccepted\",\"variable\":\"{\\\"sn\\\":\\\"A100\\\"}\"}"));
        assertEquals(before + 1, GrowingIO.getInstance().getTrackedEvents().size());
        // Index before is the position of the event that this call added.
        GrowingIO.Event event = GrowingIO.getInstance().getTrackedEvents().get(before);
        assertEquals("orderAccepted", event.name);
        assertEquals("A100", event.variables.optString("sn"));

        assertOk(call("ClearUserId", "{}"));
        // ClearUserId leaves no user id at all, rather than an empty one.
        assertNull(GrowingIO.getInstance().getUserId());

        // TrackEvent checks its params: an empty map is a params error and nothing is tracked.
        assertParamsError(call("TrackEvent", "{}"), "params is empty");
        // Still before + 1: the rejected call tracked nothing.
        assertEquals(before + 1, GrowingIO.getInstance().getTrackedEvents().size());
    }

    @Test
    public void trackEventWithoutVariableAnswersOk() throws Exception {
        // the page tracks a plain event: an eventId and no "variable"
        assertOk(call("TrackEvent", "{\"eventId\":\"pageOpened\"}"));
    }

    @Test
    public void skipBrowserOpensInnerBrowserWithLink() throws Exception {
        // The browser is started through the application, so the started intent is read from the
        // application's shadow.
        Application app = activity.getApplication();
        assertOk(call("SkipBrowser", "{\"target\":\"webView\",\"linkUrl\":\"http://127.0.0.1/help\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InnerBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", started.getStringExtra("linkUrl"));

        // No app handles the link: params error, nothing started.
        assertParamsError(call("SkipBrowser", "{\"target\":\"app\",\"linkUrl\":\"nosuchscheme://x\"}"),
                "This linkUrl couldn");
        // "tab" is not one of the accepted targets; "webView" and "app" are.
        assertParamsError(call("SkipBrowser", "{\"target\":\"tab\",\"linkUrl\":\"http://127.0.0.1/\"}"),
                "This Target isn");
        assertParamsError(call("SkipBrowser", "{}"), "params is empty");
        // Null here shows that none of the three rejected calls started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateVolumeRaisesMusicStream() throws Exception {
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Starting from 0 makes any raise visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertOk(call("UpdateVolume", "{\"volumeThreshold\":\"50\"}"));
        // A threshold of 50 sets the stream to half of its maximum with integer division; for
        // example, a maximum of 15 gives 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A lower threshold never lowers the volume.
        assertOk(call("UpdateVolume", "{\"volumeThreshold\":\"10\"}"));
        // With the volume already at max/2, the 10 threshold targets a lower level and the volume
        // is left unchanged.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void callPromptToneAndMediaPlayByFocus() throws Exception {
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The music volume starts at 0 so that the 100 threshold below is seen to raise it to the
        // maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Robolectric's MediaPlayer plays a data source it is told about: the raw sound, 1 s long.
        int rawId = activity.getResources().getIdentifier("notification_feff7e10", "raw", activity.getPackageName());
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(activity.getApplication(),
                        android.net.Uri.parse("android.resource://" + activity.getPackageName() + "/" + rawId)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));

        // The tone is played once with a vibrate level and once with empty params; both must
        // answer OK, unlike TrackEvent, which rejects an empty map.
        assertOk(call("CallPromptTone", "{\"vibrateTimeLevel\":\"2\"}"));
        assertOk(call("CallPromptTone", "{}"));

        // resName is given with its file extension while the resource id above is found without
        // it; volumeThreshold 100 should raise the stream to its maximum, and vibrateTimeLevel 1
        // should start the vibrator.
        assertOk(call("MediaPlayByFocus", "{\"resName\":\"notification_feff7e10.wav\",\"focusGain\":\"2\","
                + "\"volumeThreshold\":\"100\",\"vibrateTimeLevel\":\"1\",\"sn\":\"A100\"}"));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        android.os.Vibrator vibrator = activity.getSystemService(android.os.Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());

        // A resName that matches no sound fails while converting the params, and the call answers
        // with an error instead of playing anything.
        assertParamsError(call("MediaPlayByFocus", "{\"resName\":\"no_such_sound.mp3\"}"), "convert MediaPlayFocusBean error");
        assertParamsError(call("MediaPlayByFocus", "{}"), "params is empty");
    }
}

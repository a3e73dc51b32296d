package com.ca.jalvabex.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the page: calls jsCallNative.call(json) on a hosted bridge (as BridgeRoundTripTest does)
 * and reads the last script the app evaluated.
 */
public class PageSession {
    public final HostActivity activity;
    private final ShadowWebView webView;
    private final Object jsCallNative;

    public PageSession() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        webView = shadowOf(activity.webView);
        jsCallNative = webView.getJavascriptInterface("jsCallNative");
    }

    public void call(String method, String paramsJson, String callbackId) throws Exception {
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"" + method + "\",\"params\":" + paramsJson + ",\"jsHandleStatement\":\"" + callbackId + "\"}");
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last nativeToJs(...) script, or null. */
    public String lastReply() {
        return webView.getLastEvaluatedJavascript();
    }

    /** Waits (idling the main looper) until the last reply for callbackId contains text. */
    public String awaitReply(String callbackId, String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            String reply = lastReply();
            if (reply != null && reply.startsWith("nativeToJs('" + callbackId + "'") && reply.contains(text)) {
                return reply;
            }
            Thread.sleep(20);
        }
        return lastReply();
    }
}

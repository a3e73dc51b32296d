package com.ca.jalvabex.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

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

    /** Starts the backend stand-in and points the app at it, signed in as the seeded deliverer 2001. */
    public static BackendServer startServer() throws IOException {
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ca.jalvabex.android.cache.sp.CacheContext.init(app);
        FTRetrofitClient.getInstance().init(app, server.baseUrl());
        ConfigManager config = ConfigManager.getInstance();
        config.setBizDomain(server.baseUrl());
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setDelivererId("2001");
        config.setMobile(server.delivererMobile());
        return server;
    }

    /** Runs the main looper (4 s of its clock) while the app's background calls reach the server. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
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

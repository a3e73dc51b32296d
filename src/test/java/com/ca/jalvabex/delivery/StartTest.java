/*
 * Checks the cold start: the manifest's application class, the splash screen's timed hand-off to
 * MainActivity, and the WebView that MainActivity loads. findWebView walks a view tree
 * depth-first, and other tests reuse it to reach MainActivity's WebView.
 */
package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ca.jalvabex.deliverer.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application boots, the launcher shows the splash for 2.5 s, then MainActivity
 * opens and loads the host URL in its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityWithTheHostPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DeliveryApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.activity_splash_iv_splash));

        // Idling 2400 ms and then 100 ms more brackets the splash delay: nothing has started at
        // 2.4 s, and MainActivity has started by 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, so it gets whatever extras the
        // splash put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView webView = findWebView(main.getWindow().getDecorView());
        assertEquals(WxAppIdInitiate.getRemoteUrl(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    /**
     * Returns the first WebView in depth-first order, the view itself included, or null when the
     * tree has none.
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

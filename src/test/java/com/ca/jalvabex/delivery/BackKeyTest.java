package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Back on the main page: disabled by the page's EnableBackKey, then web history, then the double-press exit. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backKeyHonoursThePageThenHistoryThenDoublePress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = StartTest.findWebView(main.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView);
        Object jsCallNative = shadow.getJavascriptInterface("jsCallNative");

        enableBackKey(jsCallNative, "1");
        shadow.setCanGoBack(true);
        back(main);
        assertEquals(0, shadow.getGoBackInvocations());
        assertFalse(main.isFinishing());

        enableBackKey(jsCallNative, "0");
        back(main);
        assertEquals(1, shadow.getGoBackInvocations());

        shadow.setCanGoBack(false);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void enableBackKey(Object jsCallNative, String value) throws Exception {
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"EnableBackKey\",\"params\":{\"value\":\"" + value + "\"},\"jsHandleStatement\":\"b" + value + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

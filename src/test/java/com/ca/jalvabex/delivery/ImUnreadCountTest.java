package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.NimStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * GetImUnreadCount answers the NIM unread total; NotifyImUnreadCount pushes it again on each
 * change. The peer is played through the NIM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImUnreadCountTest {

    @After
    public void tearDown() {
        NimStandIn.reset();
    }

    @Test
    public void peerMessagesRaiseTheUnreadCountUntilRead() throws Exception {
        HostActivity page = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        Object js = web.getJavascriptInterface("jsCallNative");
        NIMClient.getService(AuthService.class).login(new LoginInfo("rider2001", "pw"));
        shadowOf(Looper.getMainLooper()).idle();

        call(js, "{\"method\":\"NotifyImUnreadCount\",\"params\":{},\"jsHandleStatement\":\"n1\"}");
        assertReply(web, "n1", 0);

        NimStandIn.sendAs("customer77", "rider2001", "Where are you?");
        NimStandIn.sendAs("customer77", "rider2001", "I'm at the door");
        shadowOf(Looper.getMainLooper()).idle();
        assertReply(web, "n1", 2);
        call(js, "{\"method\":\"GetImUnreadCount\",\"params\":{},\"jsHandleStatement\":\"g1\"}");
        assertReply(web, "g1", 2);

        // the chat screen clears the conversation's unread count when it is read
        NIMClient.getService(MsgService.class).clearUnreadCount("customer77", SessionTypeEnum.P2P);
        shadowOf(Looper.getMainLooper()).idle();
        call(js, "{\"method\":\"GetImUnreadCount\",\"params\":{},\"jsHandleStatement\":\"g2\"}");
        assertReply(web, "g2", 0);
    }

    private static void call(Object js, String json) throws Exception {
        js.getClass().getMethod("call", String.class).invoke(js, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertReply(ShadowWebView web, String callbackId, int unread) {
        String reply = web.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("nativeToJs('" + callbackId + "',{") && reply.contains("\"status\":0")
                && reply.contains("\"unreadCount\":" + unread));
    }
}

package com.ca.jalvabex.delivery.business.plugins.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.push.FCMPushService;
import com.ca.jalvabex.delivery.business.plugins.push.IPushChannel;
import com.ca.jalvabex.delivery.business.plugins.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** A tapped notification goes where DeliveryApplication routes its bizType; FCM's new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutesTest {

    @Test
    public void imUdeskAndLocationWakeMainActivityWithTheirPushName() {
        assertEquals("IM", open("{\"bizType\":\"IM\",\"content\":{\"orderSn\":\"SN-1\"}}").getStringExtra("pushName"));
        assertEquals("udesk", open("{\"bizType\":\"udesk\"}").getStringExtra("pushName"));
        Intent location = open("{\"bizType\":\"deliverer\",\"type\":\"location\",\"content\":{\"level\":\"1\"}}");
        assertEquals("location", location.getStringExtra("pushName"));
        assertEquals("1", location.getStringExtra("level"));
    }

    @Test
    public void otherTappedNotificationReachesThePage() throws Exception {
        PageSession page = new PageSession();
        page.call("PushMessage", "{}", "push2");
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), new NotificationMessage("m2", 8,
                "Order update", "Order SN-3 was changed", "{\"bizType\":\"order\",\"content\":{\"orderSn\":\"SN-3\"}}"));
        String reply = page.awaitReply("push2", "Order update", 3000);
        assertTrue(reply, reply.contains("SN-3"));
    }

    @Test
    public void fcmNewTokenIsSaved() {
        Robolectric.buildService(FCMPushService.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PushManager.getInstance().getPushToken(IPushChannel.CHANNEL_FCM));
    }

    private static Intent open(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.openNotification(app, new NotificationMessage("m1", 7, "title", "content", extras));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}

/*
 * Exercises the push plugins through PageSession and JPushInterface's deliver and open calls. The
 * token reply is compared with the registration id, a delivered notification must show up in the
 * PushMessage reply, and tapped notifications must start MainActivity with a pushName chosen by
 * bizType. open forces the static activity count to zero first, so each tap is handled as if no
 * screen were running. The tests that open PushMessage close it again.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.base.ActivityTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.lang.reflect.Field;

/**
 * PushToken and PushMessage: the token comes from the push service, a delivered notification reaches the page; a
 * tapped one, with the app in the background, wakes MainActivity with the pushName its bizType names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPluginsTest {

    @Test
    public void pushTokenAnswersTheRegistrationId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageSession page = new PageSession();

        page.call("PushToken", "{}", "tok1");

        // The registration id is read after the call and is the value the reply must contain.
        String token = JPushInterface.getRegistrationID(app);
        String reply = page.awaitReply("tok1", "token", 3000);
        assertTrue(reply, reply.contains("\"status\":0") && reply.contains(token));
    }

    @Test
    public void deliveredNotificationReachesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageSession page = new PageSession();
        page.call("PushMessage", "{}", "push1");

        NotificationMessage message = new NotificationMessage("m1", 7, "New order", "Order SN-2002 is waiting",
                "{\"bizType\":\"order\",\"type\":\"newOrder\",\"content\":{\"orderSn\":\"SN-2002\"}}");
        // True means a receiver took the notification, that is, the PushMessage call is listening.
        assertTrue(JPushInterface.deliverNotification(app, message));

        String reply = page.awaitReply("push1", "New order", 3000);
        assertTrue(reply, reply.contains("Order SN-2002 is waiting") && reply.contains("SN-2002"));
        // Closed so this test's receiver doesn't answer in later tests.
        page.call("ClosePlugin", "{\"PushMessage\":\"\"}", "close1");
    }

    @Test
    public void tappedNotificationWakesMainActivityByItsBizType() throws Exception {
        PageSession page = new PageSession();
        page.call("PushMessage", "{}", "push2");
        // IM and udesk map to their own names; deliverer with type location maps to location and
        // passes content.level as an extra; order falls through to other.
        assertEquals("IM", open("{\"bizType\":\"IM\",\"content\":{\"orderSn\":\"SN-1\"}}").getStringExtra("pushName"));
        assertEquals("udesk", open("{\"bizType\":\"udesk\"}").getStringExtra("pushName"));
        Intent location = open("{\"bizType\":\"deliverer\",\"type\":\"location\",\"content\":{\"level\":\"1\"}}");
        assertEquals("location", location.getStringExtra("pushName"));
        assertEquals("1", location.getStringExtra("level"));
        assertEquals("other", open("{\"bizType\":\"order\",\"content\":{\"orderSn\":\"SN-3\"}}").getStringExtra("pushName"));
        // The order tap's orderSn also reaches the still-open push2 call.
        assertTrue(page.awaitReply("push2", "SN-3", 3000).contains("SN-3"));
        // The push receiver is kept under one key for the process: the page lets it go, as it does when it closes.
        page.call("ClosePlugin", "{\"PushMessage\":\"\"}", "close2");
    }

    /** Taps a notification while no activity is started (the count is static and outlives other tests). */
    private static Intent open(String extras) throws Exception {
        // activityCount is private, so it is set by reflection on the singleton instance.
        Field count = ActivityTaskManager.class.getDeclaredField("activityCount");
        count.setAccessible(true);
        count.setInt(ActivityTaskManager.getInstance(), 0);
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.openNotification(app, new NotificationMessage("m3", 9, "title", "content", extras));
        // The tap starts MainActivity from the application context, so the recorded intent is read
        // from the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}

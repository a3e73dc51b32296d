package com.ca.jalvabex.delivery.business.plugins.jpush;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ca.jalvabex.delivery.PageSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** PushToken and PushMessage: the token comes from the push service, a delivered notification reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class PushPluginsTest {

    @Test
    public void pushTokenAnswersTheRegistrationId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageSession page = new PageSession();

        page.call("PushToken", "{}", "tok1");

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
        assertTrue(JPushInterface.deliverNotification(app, message));

        String reply = page.awaitReply("push1", "New order", 3000);
        assertTrue(reply, reply.contains("Order SN-2002 is waiting") && reply.contains("SN-2002"));
    }
}

/*
 * Builds the FCM push service with Robolectric, hands it a new token and expects PushManager to
 * return that token for the FCM channel.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.delivery.business.plugins.push.FCMPushService;
import com.ca.jalvabex.delivery.business.plugins.push.IPushChannel;
import com.ca.jalvabex.delivery.business.plugins.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FCM's new token is kept: DeliveryApplication hands the token manager its application. */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    @Test
    public void fcmNewTokenIsSaved() {
        // create() runs the service's onCreate before onNewToken is called, the same order the
        // system uses.
        Robolectric.buildService(FCMPushService.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PushManager.getInstance().getPushToken(IPushChannel.CHANNEL_FCM));
    }
}

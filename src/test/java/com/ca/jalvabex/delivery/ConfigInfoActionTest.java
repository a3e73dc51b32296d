package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ca.jalvabex.delivery.base.BaseNativeActivity;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.update.service.CheckUpdateForegroundService;
import com.ca.jalvabex.delivery.update.service.CheckUpdateService;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.update.UpdateConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.BackendServer;

/**
 * ConfigInfo / InitUserInfo of the config register through jsCallNative.call(json), under the
 * manifest's DeliveryApplication: keys stored, CheckUpdateService started, the version check asked
 * of the backend stand-in (by the page's call and by the service's timer task), and a native page
 * going back to MainActivity on its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigInfoActionTest {

    /** A native page: BaseNativeActivity listens for the version check while resumed. */
    public static class NativePage extends BaseNativeActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(com.ca.jalvabex.deliverer.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private PageSession page;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        page = new PageSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String call(String method, String params, String cb) throws Exception {
        page.call(method, params, cb);
        String reply = page.lastReply();
        assertTrue(reply, reply.startsWith("nativeToJs('" + cb + "',{"));
        return reply;
    }

    @Test
    public void configInfoStoresKeysStartsTheCheckAndANativePageGoesBackToMain() throws Exception {
        NativePage nativePage = Robolectric.buildActivity(NativePage.class).setup().get();

        String reply = call("ConfigInfo", "{\"userId\":\"u-7\",\"country\":\"CA\",\"h5Version\":\"2.8.0\","
                + "\"domainUrl\":\"" + server.baseUrl() + "\",\"bizDomain\":\"" + server.baseUrl() + "\","
                + "\"looperTime\":\"900\",\"uploadLoopTime\":\"600000\"}", "cb1");
        assertTrue(reply, reply.contains("\"status\":0"));
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("u-7", config.getUserId());
        assertEquals("CA", config.getCountry());
        assertEquals("900", config.getLooperTime());
        assertEquals("600000", config.getUploadLoopTime());
        assertEquals(server.baseUrl(), config.getBizDomain());
        assertEquals(server.baseUrl(), PlugUtilConfigManager.getInstance().getDomainUrl());
        assertTrue(!"null".equals(config.getCanUseOldMap()));

        Intent service = shadowOf(page.activity.getApplication()).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("900", service.getStringExtra("updateLooperTime"));
        assertEquals("600000", service.getStringExtra("upLoadLooperTime"));
        assertTrue(CheckUpdateService.checkServiceStarted);
        ServiceController<CheckUpdateService> controller =
                Robolectric.buildService(CheckUpdateService.class, service).create().startCommand(0, 1);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        controller.destroy();

        // The app (5.35.4) is older than the server's latest (5.36.0): optional app update (2), and the
        // native page goes back to MainActivity with it.
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(nativePage).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("updateRelaod", 0));
        assertTrue(nativePage.isFinishing());

        assertTrue(call("ConfigInfo", "{}", "cb2").contains("params is empty"));
    }

    /** Waits (idling the main looper) until answers holds count version-check broadcasts. */
    private static void awaitAnswers(List<Intent> answers, int count) throws InterruptedException {
        for (int i = 0; i < 100 && answers.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theServiceTimerTaskChecksTheVersionFromItsOwnThread() throws Exception {
        List<Intent> answers = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(page.activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent);
            }
        }, new IntentFilter(UpdateConstants.UPDATE_ACTION));
        call("ConfigInfo", "{\"country\":\"CA\",\"h5Version\":\"2.8.0\",\"domainUrl\":\"" + server.baseUrl()
                + "\",\"looperTime\":\"900\"}", "cb1");
        awaitAnswers(answers, 1); // the page's own check
        ServiceController<CheckUpdateService> controller = Robolectric.buildService(CheckUpdateService.class,
                shadowOf(page.activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);

        // The service's task, run on a thread of its own as its Timer runs it 120 s later.
        Field task = CheckUpdateForegroundService.class.getDeclaredField("checkUpdateTask");
        task.setAccessible(true);
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread timer = new Thread((TimerTask) task.get(controller.get()), "Timer-0");
        timer.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        timer.start();
        timer.join();
        awaitAnswers(answers, 2);
        assertEquals("[]", thrown.toString());
        assertEquals(2, answers.size());
        assertNotNull(answers.get(1).getSerializableExtra(UpdateConstants.EXTRA_UPDATE_MESSAGE));
        controller.destroy();
    }

    @Test
    public void initUserInfoStoresTheUserAndSetsTheGrowingIoUser() throws Exception {
        String reply = call("InitUserInfo", "{\"userId\":\"u-8\",\"delivererName\":\"Ann\",\"idToken\":\"t-8\","
                + "\"canUseOldMap\":\"1\"}", "cb1");
        assertTrue(reply, reply.contains("\"status\":0"));
        assertEquals("Ann", ConfigManager.getInstance().getDelivererName());
        assertEquals("t-8", ConfigManager.getInstance().getIdToken());
        assertEquals("1", ConfigManager.getInstance().getCanUseOldMap());
        assertEquals("u-8", GrowingIO.getInstance().getUserId());
        assertTrue(shadowOf(page.activity.getApplication()).getNextStartedService() == null);
    }
}

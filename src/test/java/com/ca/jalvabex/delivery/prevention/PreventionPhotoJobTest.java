/*
 * Runs the PreventionPhoto page call end to end. The host starts PreventionPhotoActivity for a
 * result; a generated JPEG is handed to the self-photo view as if it had been taken; tapping start
 * must finish the activity with RESULT_OK and preventionResult "0". Once that result is fed back
 * to the host, the test checks four things: the page's p1 reply reports status 0, the server holds
 * one online record, the uploaded file is bound to record r1, and the local upload queue drains.
 * setUp points both config managers at a fresh server and sets the upload settings, and it empties
 * the upload-file table, which persists between tests.
 */
package com.ca.jalvabex.delivery.prevention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.HostActivity;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.prevention.view.TakePhotoView;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.BackendServer;

/** PreventionPhoto opens PreventionPhotoActivity; its photo is uploaded and bound, and the page gets success. */
@RunWith(RobolectricTestRunner.class)
public class PreventionPhotoJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        PlugUtilConfigManager.getInstance().setDomainUrl(server.baseUrl());
        ConfigManager config = ConfigManager.getInstance();
        config.setBizDomain(server.baseUrl());
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setUserId("u1");
        config.setMobile(server.delivererMobile());
        config.setUploadSaveTime("86400000");
        config.setUploadRetry("5");
        config.setUploadCoefficient("0.001");
        config.setUploadLoopTime("1000");
        // the database outlives a test here: start from an empty queue, as a fresh install does
        DaoManager.getInstance().getAppDatabase().getUploadFileDao().deleteAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void photoIsUploadedAndPageAnswered() throws Exception {
        PageSession page = new PageSession();
        HostActivity host = page.activity;
        page.call("PreventionPhoto", "{\"covidSwitch\":1,\"uploadPath\":\"api/common/upload\",\"body\":{\"bizType\":\"3\"},"
                + "\"preventionParams\":[{\"initRecordId\":\"r1\",\"samplePictureUrl\":\"\",\"bindImgTypeCode\":1}]}", "p1");
        // Read straight after the call, so PreventionPhoto must start the activity synchronously;
        // if nothing was started this is null and the next line throws.
        ShadowActivity.IntentForResult toPrevention = shadowOf(host).getNextStartedActivityForResult();
        PreventionPhotoActivity prevention = Robolectric.buildActivity(PreventionPhotoActivity.class, toPrevention.intent)
                .setup().get();

        // A real 300x300 JPEG written to the cache directory, so the path handed to onSuccess
        // names a readable image file.
        File photo = new File(prevention.getCacheDir(), "self.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((TakePhotoView) prevention.findViewById(R.id.photoview_self)).onSuccess(photo.getAbsolutePath());
        // Start is tapped only after onSuccess has registered the photo on the self view.
        prevention.findViewById(R.id.tv_start_order).performClick();
        // The probe returns null to keep polling, so this waits until the activity finishes
        // itself.
        await(() -> prevention.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(prevention).getResultCode());
        assertEquals("0", shadowOf(prevention).getResultIntent().getStringExtra("preventionResult"));

        // Robolectric does not deliver results on its own; receiveResult passes the original
        // intent, the code and the result data to the host's onActivityResult.
        shadowOf(host).receiveResult(toPrevention.intent, Activity.RESULT_OK, shadowOf(prevention).getResultIntent());
        String reply = page.awaitReply("p1", "status", 20_000);
        assertTrue(reply, reply.contains("\"status\":0"));
        assertEquals(1, server.onlineRecords().size());
        // The binding is polled rather than asserted at once, because it can reach the server
        // after the page reply.
        await(() -> server.photoBindings().isEmpty() ? null : Boolean.TRUE);
        assertEquals("r1", server.photoBindings().get(0).businessId());
        // The bound picture id equals the first uploaded file id, which ties the binding to the
        // photo that was actually uploaded.
        assertEquals(server.uploadedFileIds().get(0), server.photoBindings().get(0).picId());
        // An empty queue shows that the upload record was removed once it was done.
        await(() -> DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryAll().isEmpty() ? Boolean.TRUE : null);
        Thread.sleep(2500); // the upload loop ends its next round (loopInterval) on the empty queue
    }

    /**
     * Polls every 100 ms for up to 20 seconds, idling the main looper before each probe so that
     * main-thread callbacks run first. The first non-null value ends the wait; reaching the
     * deadline throws AssertionError.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}

/*
 * Runs the camera plugin against a local BackendServer. A picture is picked by answering the
 * camera manager's activity result with a JPEG written to the cache, then the upload and the
 * page's reply are checked. The queued case stores the photo in the upload DAO, stops the server
 * so a send fails and bumps the retry count, then restarts the server and runs one loop round so
 * the photo is bound to its sn and the row is removed. setUp points the domains at a fresh server
 * and empties the queue; because the server is swapped mid-test, tearDown stops whichever one is
 * current.
 */
package com.ca.jalvabex.delivery.business.plugins.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import ca.jalvabex.android.camera.CameraManager;

import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.db.greendao.gen.UploadFileDao;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.BackendServer;

/** CallPhotoAndCamera uploads the picked picture and answers; SaveFileConfirm sends the queued photo of its sn. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Reassigned when a test restarts the server, so tearDown always stops the current one.
     */
    private BackendServer server;
    private PageSession page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        pointAt(server.baseUrl());
        ConfigManager config = ConfigManager.getInstance();
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setUserId("u1");
        config.setMobile(server.delivererMobile());
        // The values are passed as strings; 86400000 ms is 24 hours, and 1000 ms is one second.
        config.setUploadSaveTime("86400000");
        config.setUploadRetry("5");
        config.setUploadCoefficient("0.001");
        config.setUploadLoopTime("1000");
        // the database outlives a test here: start from an empty queue, as a fresh install does
        DaoManager.getInstance().getAppDatabase().getUploadFileDao().deleteAll();
        page = new PageSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumPictureIsUploadedAndAnswered() throws Exception {
        // srcType 0 together with pickInAlbum below takes the album path; headers and body go with
        // the upload to uploadPath.
        page.call("CallPhotoAndCamera", "{\"srcType\":0,\"mQuality\":80,\"targetWidth\":200,\"targetHeight\":200,"
                + "\"uploadPath\":\"api/common/upload\",\"headers\":{\"timestamp\":1700000000000},"
                + "\"body\":{\"bizType\":\"1\"}}", "cam1");
        pickInAlbum("picked.jpg");
        // Waits up to 20 s for a cam1 reply that mentions srcType.
        String reply = page.awaitReply("cam1", "srcType", 20_000);
        assertTrue(reply, reply.contains("\"status\":0"));
        assertEquals(1, server.uploadedFileIds().size());
        // The reply must carry the id the server issued for the single file it received.
        assertTrue(reply, reply.contains(server.uploadedFileIds().get(0)));
    }

    @Test
    public void queuedPhotoIsRetriedThenBoundAndRemoved() throws Exception {
        // backgroundUpload "1" with sn-1 and business type 1 also queues the photo, which
        // queryBySn("sn-1", 1) then finds.
        page.call("CallPhotoAndCamera", "{\"srcType\":0,\"mQuality\":80,\"backgroundUpload\":\"1\",\"sn\":\"sn-1\","
                + "\"businessType\":1,\"uploadPath\":\"api/common/upload\",\"headers\":{\"timestamp\":1700000000000},"
                + "\"body\":{\"bizType\":\"1\"}}", "cam2");
        pickInAlbum("queued.jpg");
        assertTrue(page.awaitReply("cam2", "srcType", 20_000).contains("\"status\":0"));
        UploadFileDao uploads = DaoManager.getInstance().getAppDatabase().getUploadFileDao();
        // The queued row can appear after the reply, so it is polled for.
        await(() -> uploads.queryBySn("sn-1", 1) != null);

        // With the server down, the send for sn-1 fails, and that failure is what raises the retry
        // count.
        server.stop();
        page.call("SaveFileConfirm", "{\"sn\":\"sn-1\",\"businessType\":1}", "save1");
        assertTrue(page.awaitReply("save1", "status", 5_000).contains("\"status\":0"));
        await(() -> uploads.queryBySn("sn-1", 1).getRetryCount() >= 1);
        // State stays 1 after the failure, so the row remains due for the next loop round.
        assertEquals(Integer.valueOf(1), uploads.queryBySn("sn-1", 1).getStates());

        server = BackendServer.start();
        // A restarted server has a new base URL, so both domains are pointed at it again.
        pointAt(server.baseUrl());
        // the next round of the upload loop, as UploadFileManagerTask's timer starts it
        UploadFileManager.getInstance().startByLoop(page.activity, page.activity.getApplicationContext());
        // Done once the server holds a binding and the queued row is gone.
        await(() -> !server.photoBindings().isEmpty() && uploads.queryBySn("sn-1", 1) == null);
        assertEquals("sn-1", server.photoBindings().get(0).sn());
        // The bound picId must equal the first file id this server recorded.
        assertEquals(server.uploadedFileIds().get(0), server.photoBindings().get(0).picId());
        assertNull(uploads.queryBySn("sn-1", 1));
    }

    /**
     * The hybrid library's domain and the app's biz domain must both follow the server, since each
     * start gets a new base URL.
     */
    private static void pointAt(String baseUrl) {
        PlugUtilConfigManager.getInstance().setDomainUrl(baseUrl);
        ConfigManager.getInstance().setBizDomain(baseUrl);
    }

    /** The album the camera manager opened returns a picture to the host. */
    private void pickInAlbum(String name) throws Exception {
        // A real 400x300 JPEG is written so the plugin has an image to compress and upload.
        File file = new File(page.activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The request code of the pending album request is passed back, so CameraManager can match
        // the result to this call.
        ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
        CameraManager.getInstance().onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Polls every 100 ms, idling the main looper between checks, and fails once 20 s have passed.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            PageSession.idle();
            Thread.sleep(100);
        }
    }
}

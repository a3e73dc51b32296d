package com.ca.jalvabex.delivery.business.plugins.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import ca.jalvabex.android.camera.CameraManager;

import com.ca.jalvabex.delivery.BridgeRoundTripTest;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/**
 * Pending until CameraPluginV2/CameraSubmitPluginV2 and UploadFileManager compile (they need
 * CommonTipsDialog, widget.ParamsMapUtils, RequestUtils, SentryMetricsUtils/DeliveryApplication,
 * delivery.net.BizResultObserver and PlugUtilConfigManager from other branches), and the camera
 * register is listed in META-INF/services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraJobsTest {
    private BackendServer server;
    private HostActivity activity;
    private ShadowWebView webView;
    private Object jsCallNative;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        pointAt(server.baseUrl());
        ConfigManager config = ConfigManager.getInstance();
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setUserId("u1");
        config.setUploadSaveTime("86400000");
        config.setUploadRetry("5");
        config.setUploadCoefficient("0.001");
        config.setUploadLoopTime("1000");
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DaoManager.getInstance().init(activity.getApplication());
        webView = shadowOf(activity.webView);
        jsCallNative = webView.getJavascriptInterface("jsCallNative");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** CallPhotoAndCamera: the album picture is uploaded to uploadPath and the page gets the server's answer. */
    @Test
    public void albumPictureIsUploadedAndAnswered() throws Exception {
        File picture = picture("picked.jpg");
        call("{\"method\":\"CallPhotoAndCamera\",\"jsHandleStatement\":\"cam1\",\"params\":{\"srcType\":0,"
                + "\"mQuality\":80,\"targetWidth\":200,\"targetHeight\":200,\"uploadPath\":\"api/common/upload\","
                + "\"headers\":{\"timestamp\":1700000000000},\"body\":{\"bizType\":\"1\"}}}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CameraManager.getInstance().onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        String reply = await("cam1");
        assertTrue(reply, reply.contains("\"status\":0") && reply.contains("\"srcType\":0"));
        assertEquals(1, server.uploadedFileIds().size());
        assertTrue(reply, reply.contains(server.uploadedFileIds().get(0)));
    }

    /** SaveFileConfirm: the queued photo is sent, retried after a server failure, and removed after success. */
    @Test
    public void queuedPhotoIsRetriedThenBoundAndRemoved() throws Exception {
        UploadFileBean bean = new UploadFileBean();
        bean.setUserId("u1");
        bean.setSn("sn-1");
        bean.setBusinessType(1);
        bean.setStates(0);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setSubmitTime(0L);
        bean.setRetryCount(0);
        bean.setFilePath(picture("queued.jpg").getAbsolutePath());
        bean.setExtra("{\"uploadPath\":\"api/common/upload\",\"body\":{\"bizType\":\"1\"}}");
        UploadFileManager.getInstance().insertSnDB("sn-1", bean);

        String live = server.baseUrl();
        server.stop();
        call("{\"method\":\"SaveFileConfirm\",\"jsHandleStatement\":\"save1\",\"params\":{\"sn\":\"sn-1\",\"businessType\":1}}");
        assertTrue(await("save1").contains("\"status\":0"));
        long deadline = System.currentTimeMillis() + 20_000;
        UploadFileBean row;
        while ((row = DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryBySn("sn-1", 1)).getRetryCount() < 1) {
            assertTrue("no retry counted", System.currentTimeMillis() < deadline);
            Thread.sleep(200);
        }
        assertEquals(Integer.valueOf(1), row.getStates());

        server = BackendServer.start();
        pointAt(server.baseUrl());
        deadline = System.currentTimeMillis() + 20_000;
        while (server.photoBindings().isEmpty()
                || DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryBySn("sn-1", 1) != null) {
            assertTrue("photo not bound: " + live, System.currentTimeMillis() < deadline);
            Thread.sleep(200);
        }
        assertEquals("sn-1", server.photoBindings().get(0).sn());
        assertEquals(server.uploadedFileIds().get(0), server.photoBindings().get(0).picId());
        assertNull(DaoManager.getInstance().getAppDatabase().getUploadFileDao().queryBySn("sn-1", 1));
    }

    private static void pointAt(String baseUrl) {
        PlugUtilConfigManager.getInstance().setDomainUrl(baseUrl);
        ConfigManager.getInstance().setBizDomain(baseUrl);
    }

    private File picture(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void call(String json) throws Exception {
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String await(String callbackId) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            String reply = webView.getLastEvaluatedJavascript();
            if (reply != null && reply.startsWith("nativeToJs('" + callbackId + "'")) {
                return reply;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no answer for " + callbackId);
    }
}

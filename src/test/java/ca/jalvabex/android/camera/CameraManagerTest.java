/*
 * Drives CameraManager through its album path under Robolectric. execute starts a picker activity
 * for result; the test reads that intent's request code from the shadow activity and feeds the
 * result back through onActivityResult, as a host activity would forward it. Native graphics mode
 * is needed so the JPEG encoding and bounds decoding give real pixel sizes. The Recorder listener
 * turns each callback into a string, so the order of the calls can be asserted.
 */
package ca.jalvabex.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A picture picked in the album comes back through the host's activity result, is scaled into the
 * target size and handed to the listener as a file; leaving the album answers -400.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraManagerTest {

    /**
     * Both onError overloads record the same string, so an assertion cannot tell which of them
     * fired.
     */
    static class Recorder implements CameraManager.OnTakePictureListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(String path) {
            events.add("success:" + path);
        }

        @Override
        public void onError(int code) {
            events.add("error:" + code);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error:" + code);
        }

        @Override
        public void onPhotoSelect(String srcPath) {
            events.add("select:" + srcPath);
        }
    }

    @Test
    public void albumPictureIsScaledAndHandedOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(activity.getCacheDir(), "picked.jpg");
        // A 400x200 source is twice as wide as it is tall, so fitting it into a 100x100 target
        // with the aspect ratio kept gives 100x50 (both sides divided by 4).
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Recorder recorder = new Recorder();
        CameraManager.getInstance().execute(new CameraManager.Builder(activity, recorder)
                .setSrcType(0).setTargetWidth(100).setTargetHeight(100).setQuality(80).setCompressor(true));
        // The request code is taken from the started intent rather than a constant, so the test
        // does not depend on which code CameraManager uses.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        CameraManager.getInstance().onActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(source)));

        assertEquals("select:" + source.getAbsolutePath(), recorder.events.get(0));
        String path = recorder.events.get(1).substring("success:".length());
        // A different path shows the scaled result went to a new file and not back into the picked
        // one.
        assertNotEquals(source.getAbsolutePath(), path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(100, bounds.outWidth);
        assertEquals(50, bounds.outHeight);

        // The second run reuses the singleton and the recorder, so the cancel event lands at index
        // 2, after the select and success events.
        CameraManager.getInstance().execute(new CameraManager.Builder(activity, recorder).setSrcType(0));
        started = shadowOf(activity).getNextStartedActivityForResult();
        CameraManager.getInstance().onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(recorder.events.toString(), recorder.events.get(2).equals("error:-400"));
    }
}

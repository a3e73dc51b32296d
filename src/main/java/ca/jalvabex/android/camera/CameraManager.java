/*
 * A singleton that serves one picture request at a time. execute stores the Builder and either
 * starts the camera, after a permission check, or opens a content chooser. The host must forward
 * results to onRequestPermissionResult and onActivityResult, which ignore foreign request codes
 * and report through the builder's listener. For a picture, the listener first gets the raw path
 * through onPhotoSelect, then onSuccess with the processed file, or onError. builder, context and
 * tempPath are shared across these calls. onSaveInstanceState and onRestoreStateForActivityResult
 * carry them across an activity recreation.
 */
package ca.jalvabex.android.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import ca.jalvabex.android.logger.FtLogger;

import jalvabex.app.android.camera.FileProvider;
import jalvabex.app.android.camera.helper.FileProviderHelper;
import jalvabex.app.android.camera.helper.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the camera (srcType 1) or the album (srcType 0), then scales, turns and compresses the
 * picture and hands its file path to {@link OnTakePictureListener}. The host passes its activity
 * and permission results on through {@link #onActivityResult} and {@link #onRequestPermissionResult}.
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static final int PHOTO_LIBRARY = 0;
    private static final int CAMERA = 1;
    /**
     * Distinct request codes let the two result methods skip results that belong to the host's own
     * requests.
     */
    private static final int REQUEST_CAMERA = 0x3301;
    private static final int REQUEST_ALBUM = 0x3302;
    private static final int REQUEST_PERMISSION = 0x3303;
    /** No camera permission. */
    private static final int PERMISSION_DENIED_ERROR = 20;
    /** The user left the camera or the album without a picture. */
    private static final int CANCEL_ERROR = -400;
    /**
     * Reported for a missing selection, a missing file, or a decode or write failure in
     * processPicture.
     */
    private static final int PICTURE_ERROR = -1;
    /**
     * Key under which onSaveInstanceState nests its own bundle, so its keys cannot clash with the
     * host's.
     */
    private static final String KEY_STATE = "ca.jalvabex.android.camera.state";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile CameraManager instance;

    private Builder builder;
    /**
     * Application context taken from execute or restored later; cacheDir and the album copy need
     * it.
     */
    private Context context;
    /**
     * Path of the camera's output file, set by takePicture and read by onActivityResult for a
     * camera result.
     */
    private String tempPath;

    private CameraManager() {
    }

    /**
     * The first check skips the lock once an instance exists. The second check, inside the lock,
     * makes two threads racing on the first call create only one instance.
     */
    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier request's builder and listener. Only srcType CAMERA (1) goes to the
     * camera; every other value, not just 0, opens the chooser. Without the permission,
     * takePicture runs later from onRequestPermissionResult.
     */
    public void execute(Builder builder) {
        this.builder = builder;
        // The application context is held instead of the activity so the singleton does not keep
        // the activity alive.
        this.context = builder.activity.getApplicationContext();
        if (builder.srcType == CAMERA) {
            if (PermissionHelper.hasPermission(builder.activity, Manifest.permission.CAMERA)) {
                takePicture();
            } else {
                PermissionHelper.requestPermission(builder.activity, REQUEST_PERMISSION, Manifest.permission.CAMERA);
            }
        } else {
            getImage();
        }
    }

    private void takePicture() {
        // The time-stamped name gives each shot its own file. Its path is kept because the camera
        // writes to the EXTRA_OUTPUT uri, and the result intent need not carry the path.
        File file = new File(cacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        tempPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(builder.activity, builder.activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grant flags let the camera app write the picture through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        builder.activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ALBUM);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || builder == null) {
            return;
        }
        // Android delivers an empty grantResults when the request is interrupted; this is reported
        // as a cancel.
        if (grantResults.length == 0) {
            builder.listener.onError(CANCEL_ERROR, "cancel");
            return;
        }
        // One denied result is enough to end with PERMISSION_DENIED_ERROR. The camera starts only
        // when every result is granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                builder.listener.onError(PERMISSION_DENIED_ERROR);
                return;
            }
        }
        takePicture();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || builder == null) {
            return;
        }
        // Any result other than RESULT_OK, including the user backing out, is reported as
        // CANCEL_ERROR.
        if (resultCode != Activity.RESULT_OK) {
            builder.listener.onError(CANCEL_ERROR, "cancel");
            return;
        }
        String source;
        if (requestCode == REQUEST_CAMERA) {
            // tempPath comes from takePicture or, after a recreation, from
            // onRestoreStateForActivityResult.
            source = tempPath;
        } else {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                builder.listener.onError(PICTURE_ERROR, "no picture selected");
                return;
            }
            // A file uri is used in place. Any other scheme, such as content, is copied to a new
            // ALBUM_ file in the cache. The exists check below catches a copy that left no file.
            source = "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (source == null) {
                source = new File(cacheDir(), "ALBUM_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                FileProviderHelper.copyUriToFile(context, uri, source);
            }
        }
        if (source == null || !new File(source).exists()) {
            builder.listener.onError(PICTURE_ERROR, "picture file not found");
            return;
        }
        // onPhotoSelect receives the unprocessed path first, even when processing then ends in
        // onError.
        builder.listener.onPhotoSelect(source);
        try {
            builder.listener.onSuccess(processPicture(source));
        } catch (IOException e) {
            // A decode or write failure is logged and reported as PICTURE_ERROR with the
            // exception's message.
            FtLogger.e(TAG, "processPicture", e);
            builder.listener.onError(PICTURE_ERROR, e.getMessage());
        }
    }

    /**
     * Scales the picture down into targetWidth x targetHeight (keeping its aspect ratio), turns it
     * upright when correctOrientation is set and writes it as a JPEG of the given quality.
     */
    private String processPicture(String source) throws IOException {
        // With no compression, no target size and no orientation fix, the original file is
        // returned untouched.
        if (!builder.compressor && builder.targetWidth <= 0 && builder.targetHeight <= 0 && !builder.correctOrientation) {
            return source;
        }
        // The first pass decodes only the bounds, which gives the picture's size without
        // allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int width = options.outWidth;
        int height = options.outHeight;
        float scale = 1f;
        // scale first fits the width, then shrinks further if the height still exceeds its target.
        // For example, 4000x3000 with targets 1000x500 gives 0.25, then 3000*0.25=750>500, so
        // scale becomes 500/3000≈0.167.
        if (builder.targetWidth > 0 && width > builder.targetWidth) {
            scale = (float) builder.targetWidth / width;
        }
        if (builder.targetHeight > 0 && height * scale > builder.targetHeight) {
            scale = (float) builder.targetHeight / height;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inSampleSize doubles only while one more halving still keeps the width at or above
        // width*scale, so the decoder shrinks by a power of two without going under the target.
        // For example, width 3000 with target 1000 stops at 2 and decodes 1500 px. At scale 1 it
        // stays at 1.
        while (scale > 0 && width / (options.inSampleSize * 2) >= width * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("unable to decode " + source);
        }
        Matrix matrix = new Matrix();
        // rest is the part of the scale that sampling did not reach. In the example above it is
        // 1000/1500≈0.67, applied by the matrix; a value of 1 or more keeps the decoded size.
        float rest = width * scale / bitmap.getWidth();
        if (rest < 1f) {
            matrix.postScale(rest, rest);
        }
        if (builder.correctOrientation) {
            // The rotation comes from the file's EXIF orientation as 0, 90, 180 or 270 degrees; 0
            // leaves the matrix unchanged.
            matrix.postRotate(new ExifInterface(source).getRotationDegrees());
        }
        // A new bitmap is made only when a scale or rotation was added; filter true smooths the
        // scaled pixels.
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // The result always goes to a new CMP_ file at builder.quality, which is 50 unless set, so
        // the source stays as it was.
        File out = new File(cacheDir(), "CMP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, builder.quality, stream);
        }
        return out.getAbsolutePath();
    }

    /**
     * The stream is closed by try-with-resources. With inJustDecodeBounds set, only the options
     * are filled; otherwise it returns null for data it cannot decode.
     */
    private static Bitmap decode(String source, BitmapFactory.Options options) throws IOException {
        try (InputStream stream = new FileInputStream(source)) {
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }

    /**
     * Uses the external cache when one is available and falls back to the internal cache when
     * shared storage is not mounted.
     */
    private File cacheDir() {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Saves the options and tempPath so a result that arrives after the activity is recreated can
     * still be handled. Does nothing when no request was made.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (builder == null) {
            return;
        }
        Bundle state = new Bundle();
        state.putBoolean("allowEdit", builder.allowEdit);
        state.putBoolean("correctOrientation", builder.correctOrientation);
        state.putInt("quality", builder.quality);
        state.putInt("targetWidth", builder.targetWidth);
        state.putInt("targetHeight", builder.targetHeight);
        state.putInt("mediaType", builder.mediaType);
        state.putInt("srcType", builder.srcType);
        state.putBoolean("saveToPhotoAlbum", builder.saveToPhotoAlbum);
        state.putBoolean("compressor", builder.compressor);
        state.putString("tempPath", tempPath);
        outState.putBundle(KEY_STATE, state);
    }

    /**
     * Rebuilds the Builder from the saved bundle with the new listener, reusing the activity of a
     * builder that survived. Does nothing when the bundle holds no saved state.
     */
    public void onRestoreStateForActivityResult(Bundle savedInstanceState, OnTakePictureListener listener) {
        Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_STATE);
        if (state == null) {
            return;
        }
        Builder restored = new Builder(builder == null ? null : builder.activity, listener)
                .setAllowEdit(state.getBoolean("allowEdit"))
                .setCorrectOrientation(state.getBoolean("correctOrientation"))
                .setQuality(state.getInt("quality"))
                .setTargetWidth(state.getInt("targetWidth"))
                .setTargetHeight(state.getInt("targetHeight"))
                .setMediaType(state.getInt("mediaType"))
                .setSrcType(state.getInt("srcType"))
                .setSaveToPhotoAlbum(state.getBoolean("saveToPhotoAlbum"))
                .setCompressor(state.getBoolean("compressor"));
        // cacheDir needs a context. When none is held, a listener that is a Context or a Fragment
        // supplies its application context.
        if (listener instanceof Context && context == null) {
            context = ((Context) listener).getApplicationContext();
        } else if (listener instanceof Fragment && context == null) {
            context = ((Fragment) listener).requireContext().getApplicationContext();
        }
        builder = restored;
        tempPath = state.getString("tempPath");
    }

    /** Forgets the camera's output file once its picture has been handed on. */
    public void clearTempPath() {
        tempPath = null;
    }

    /**
     * Options for one request. Defaults are quality 50 and srcType CAMERA; a target width or
     * height of 0 means no limit on that side.
     */
    public static class Builder {
        private final Activity activity;
        private final OnTakePictureListener listener;
        private boolean allowEdit;
        private boolean correctOrientation;
        private int quality = 50;
        private int targetWidth;
        private int targetHeight;
        private int mediaType;
        private int srcType = CAMERA;
        private boolean saveToPhotoAlbum;
        private boolean compressor;

        public Builder(Activity activity, OnTakePictureListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setAllowEdit(boolean allowEdit) {
            this.allowEdit = allowEdit;
            return this;
        }

        public Builder setCorrectOrientation(boolean correctOrientation) {
            this.correctOrientation = correctOrientation;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
            return this;
        }

        public Builder setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setSrcType(int srcType) {
            this.srcType = srcType;
            return this;
        }

        public Builder setSaveToPhotoAlbum(boolean saveToPhotoAlbum) {
            this.saveToPhotoAlbum = saveToPhotoAlbum;
            return this;
        }

        public Builder setCompressor(boolean compressor) {
            this.compressor = compressor;
            return this;
        }
    }

    /**
     * In this class, onError(code) is used only for a denied permission; onError(code, msg) covers
     * cancels and picture failures.
     */
    public interface OnTakePictureListener {
        void onSuccess(String path);

        void onError(int code);

        void onError(int code, String msg);

        /**
         * The source file of the picture, before it is processed.
         */
        default void onPhotoSelect(String srcPath) {
        }
    }
}

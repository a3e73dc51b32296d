/*
 * Static helpers for the share module that log behind a switch, prepare bitmaps and save them to
 * files or the media store. Bitmaps can be center-cropped and scaled to thumbnail size with
 * zoomBitmap, shrunk by lowering JPEG quality until they fit a size limit, and written to a path
 * as JPEG or raw bytes. File names and extensions are cut out of URLs, and timestamped names are
 * built from a prefix and a suffix. getFileUri picks a MediaStore entry on Android R and later or
 * a plain file URI below that, and writeUncompressedImage copies a source image's bytes into that
 * target.
 */
package ca.jalvabex.android.share.utils;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.android.utils.FileHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SlUtils {
    /**
     * Static and false by default, so printLog and printErr stay silent until setOpenLog(true) is
     * called; the switch applies to every caller at once.
     */
    private static boolean openLog;
    private final static String TAG = "ShareLoginLib";

    public static void setOpenLog(boolean openLog) {
        SlUtils.openLog = openLog;
    }

    public static void printLog(String msg) {
        if (openLog) {
            Log.i(TAG, msg);
        }
    }

    public static void printErr(String msg) {
        if (openLog) {
            Log.e(TAG, msg);
        }
    }

    //生成临时图片目录
    public static String generateTempPicDir(Application application) {
        String tempDir = null;
        boolean isSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDCard) {
            try {
                File cacheDir = application.getExternalCacheDir();
                String dir = cacheDir + File.separator;
                File folder = new File(dir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                tempDir = dir;
            } catch (Exception ignore) {
            }
        }
        return tempDir;
    }

    //获得小图片
    public static byte[] getImageThumbByteArr(Bitmap bitmap, int imageSizeKB) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        int options = 100;
        // The limit counts 1000 bytes per KB, unlike qualityCompressed, which divides by 1024.
        int maxSize = imageSizeKB * 1000;
        // Width times height is only the starting buffer capacity; the stream grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        if (baos.size() > maxSize) {
            printLog("裁剪后的预览图仍旧过大，需要进一步压缩");
        }
        // Quality steps down by 6 from 100 (94, 88, ... 10, 4) and stops after 4, so the result
        // can still exceed maxSize when even quality 4 is too large.
        while (baos.size() > maxSize && options > 6) {
            baos.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        printLog("最终的预览图大小：" + baos.size() + " ,目标大小：" + maxSize);
        // The input bitmap is recycled here, so the caller must not draw or reuse it after this
        // call.
        bitmap.recycle();
        return baos.toByteArray();
    }

    //加载bitmap数据
    public static byte[] bitmapToByte(Bitmap bitmap) {
        // Copies the raw pixel bytes in the bitmap's own config, not an encoded image file, so the
        // array length equals getByteCount.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    //保存截图类
    public static String saveBytesToFile(byte[] bytes, String cacheImgPath) {
        if (bytes == null) return null;
        try (FileOutputStream fos = new FileOutputStream(cacheImgPath)) {
            fos.write(bytes);
            fos.close();
        } catch (IOException e) {
            printErr("save thumb picture error");
            return null;
        }
        return cacheImgPath;
    }

    /**
     * Acts only when both dimensions exceed the thumbnail size; otherwise the same source object
     * is returned unscaled. For a tall 200x400 source into 100x100, the scale is 0.5 and y is (400
     * - 100*200/100)/2 = 100, so the middle 200x200 region becomes 100x100. A square source is
     * scaled by thumbWidth alone, so 300x300 into 100x50 gives 100x100.
     */
    public static Bitmap zoomBitmap(Bitmap sourceBitmap, int thumbWidth, int thumbHeight) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap targetBitmap = sourceBitmap;
        int x, y;
        float scale;
        float scaleWidth, scaleHeight;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Matrix matrix = new Matrix();
        if (w > thumbWidth && h > thumbHeight) {
            if (w > h) { //宽图片
                // Wide image: scale so the height matches thumbHeight and skip x pixels on each
                // side. With 400x200 into 100x100, the scale is 0.5 and x is 100, so a 200x200
                // region is scaled to 100x100.
                scaleHeight = scaleWidth = (float) thumbHeight / h;
                // The product thumbWidth * h is taken before the integer division, so the crop
                // offset is rounded down to whole pixels.
                x = (w - thumbWidth * h / thumbHeight) / 2;
                y = 0;
            } else if (w < h) { //高图片
                scaleHeight = scaleWidth = (float) thumbWidth / w;
                x = 0;
                y = (h - thumbHeight * w / thumbWidth) / 2;
            } else {
                scaleHeight = scaleWidth = (float) thumbWidth / w;
                x = 0;
                y = 0;
            }
            matrix.postScale(scaleWidth, scaleHeight);
            try {
                // The crop is symmetric: x pixels are dropped on each side and y on top and
                // bottom. If createBitmap throws or runs out of memory, the unscaled source is
                // returned.
                targetBitmap = Bitmap.createBitmap(sourceBitmap, x, y, (int) (w - 2 * x), (int) (h - 2 * y), matrix, true);
            } catch (OutOfMemoryError | Exception ignore) {
            }
            return targetBitmap;
        } else {
            return targetBitmap;
        }
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 down to as low as 0 until the size in
     * whole KB (bytes / 1024, rounded down) is within imageMaxSizeKB. The result is decoded into a
     * new bitmap; the input is left as is and is returned unchanged if memory runs out.
     */
    public static Bitmap qualityCompressed(Bitmap image, int imageMaxSizeKB) {
        if (image == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            //压缩质量
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //单位出来为kb
            while (baos.toByteArray().length / 1024 > imageMaxSizeKB && options > 0) { //压缩到我们需要的大小
                baos.reset();
                options -= 10;
                //压缩文件的大小
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, null);
        } catch (OutOfMemoryError ignore) {
            return image;
        }
        return bitmap;
    }

    //将bitmap保存为JPEG文件
    public static String saveBitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            printErr("bitmap is null");
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            printErr("save bitmap picture error");
            return null;
        }
        return filePath;
    }

    /**
     * The second argument is appended after the timestamp as given, so it acts as a suffix such as
     * an extension. The result has the form pkg + yyyyMMdd_HHmmssSSS + suffix.
     */
    public static String createImageFileName(String pkg, String filePath) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        return pkg + timeStamp + filePath;
    }

    /**
     * Returns the text between the last slash and the last dot, so "a/b/photo.png" gives "photo".
     * For empty input, or when no dot follows the last slash (as in "a.b/c"), the current time in
     * milliseconds is used as the name.
     */
    public static String getFileNameForUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return System.currentTimeMillis() + "";
        }
        int startIndex = uri.lastIndexOf("/");
        int endIndex = uri.lastIndexOf(".");
        if (startIndex != -1 && endIndex > startIndex) {
            return uri.substring(startIndex + 1,endIndex);
        } else {
            return System.currentTimeMillis() + "";
        }
    }

    /**
     * Returns the extension including its dot, from the last dot to the end, so "a/photo.png"
     * gives ".png" and "x/p.png?s=1" gives ".png?s=1". Returns an empty string when the input is
     * empty or no dot follows the last slash.
     */
    public static String getFileTypeForUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        int endIndex = uri.lastIndexOf(".");
        if (endIndex != -1 && endIndex > uri.lastIndexOf("/")) {
            return uri.substring(endIndex);
        } else {
            return "";
        }
    }

    /**
     * Inserts a new JPEG row into the external images collection under a fixed subfolder of
     * Pictures. The returned URI comes straight from ContentResolver.insert and is meant to be
     * written to afterwards, for example by writeUncompressedImage.
     */
    public static Uri getUriForFileName(Context context, String filename) {
        Uri uri;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "jalvabex");
        uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        return uri;
    }

    /**
     * On Android R and later only filename is used, to create a media store entry; below R only
     * filePath is used, as a file URI.
     */
    public static Uri getFileUri(Context context, String filename, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getUriForFileName(context, filename);
        } else {
            return Uri.fromFile(new File(filePath));
        }
    }

    /**
     * 将JPEG格式的图片保存到相册
     *
     * @param context   Activity
     * @param sourceUri 源Image File对应Uri
     * @param imageUri  插入媒体库Uri
     * @throws IOException IO异常
     */
    public static void writeUncompressedImage(Context context, Uri sourceUri, Uri imageUri) throws IOException {
        // The source stream is opened before the try, but the finally block still closes it if
        // opening the output stream or copying throws.
        InputStream srcInput = FileHelper.getInputStreamFromUriString(sourceUri.toString(), context);
        OutputStream destOutput = null;
        try {
            destOutput = context.getContentResolver().openOutputStream(imageUri);
            // Bytes are copied 4 KB at a time without decoding, so the image reaches imageUri
            // unchanged. Close failures are logged but not rethrown.
            byte[] buff = new byte[4096];
            int len;
            while ((len = srcInput.read(buff)) != -1) {
                destOutput.write(buff, 0, len);
            }
            destOutput.flush();
        } finally {
            if (destOutput != null) {
                try {
                    destOutput.close();
                } catch (IOException ignored) {
                    SlUtils.printErr("Exception while closing output stream.");
                }
            }
            if (srcInput != null) {
                try {
                    srcInput.close();
                } catch (IOException ignored) {
                    SlUtils.printErr("Exception while closing file input stream.");
                }
            }
        }
    }
}

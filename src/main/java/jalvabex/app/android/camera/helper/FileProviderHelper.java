/*
 * Turns local files into URIs another app can open, choosing the scheme by Android version: plain
 * file URIs before Android 7, and MediaStore or FileProvider content URIs from Android 7 on.
 * copyUriToFile works the other way, copying a content URI's bytes into a local file.
 * setIntentDataAndType attaches such a URI, with read and optional write grants, to an Intent.
 */
package jalvabex.app.android.camera.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.provider.MediaStore;

import jalvabex.app.android.camera.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileProviderHelper {


    /**
     * 获取文件uri
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri imageContentUri = null;
        // From Android 7 on, the file is resolved through MediaStore instead of as a file URI, and
        // that result can be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageContentUri = getImageContentUri(context, file);
        } else {
            imageContentUri = Uri.fromFile(file);
        }
        return imageContentUri;
    }

    /**
     * 获取文件 uri
     *
     * @param reactContext 上下文
     * @param imageFile    工件
     * @return 如果获取成功，文件的uri ;否则会为空;调用前要先获取是否有相应的权限
     */
    public static Uri getImageContentUri(Context reactContext, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up an image row whose DATA column equals the absolute path, so an existing row is
        // reused instead of inserting a duplicate.
        Cursor cursor = reactContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A file that is not on disk cannot be registered, so null is returned. An existing
            // file gets a new row keyed by its path.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return reactContext.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    public static Uri getUriForFile(Context context, String funtuan, File file) {
        Uri imageContentUri = null;
        try {
            // On Android 11 and up a new MediaStore row is inserted on every call, typed as JPEG
            // whatever the file holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                imageContentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must name a FileProvider whose configured paths cover the
                    // file; otherwise an IllegalArgumentException is thrown, and the catch below
                    // leaves the result null.
                    imageContentUri = getUriForFile24(context, funtuan, file);
                } else {
                    imageContentUri = Uri.fromFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageContentUri;
    }


    private static Uri getUriForFile24(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }


    /**
     * 文件路径转换
     *
     * @param context     上下文
     * @param imguri      imguri 路径标识
     * @param newFilepath newFilepath 要创建的文件的路径
     */
    public static void copyUriToFile(Context context, Uri imguri, String newFilepath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // openInputStream can return null, and in that case the method returns before any file
            // is created.
            inputStream = context.getContentResolver().openInputStream(imguri);
            if (inputStream == null) {
                return;
            }
            File file = new File(newFilepath);
            // The target is created even if the copy later yields no bytes, so an empty source
            // leaves an empty file.
            file.createNewFile();
            // Below Android 11 the whole source is read into memory in 10 KB chunks before
            // anything is written, so memory use grows with the file size.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024 * 10];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                byteArrayOutputStream.close();
                byte[] bitmapdata = byteArrayOutputStream.toByteArray();
                if (bitmapdata.length > 0) {
                    outputStream = new FileOutputStream(file);
                    outputStream.write(bitmapdata);
                }
            } else {
                // FileUtils.copy streams straight from input to output without holding the whole
                // content in memory.
                outputStream = new FileOutputStream(file);
                FileUtils.copy(inputStream, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 设置intent的data和type属性<br/>
     * N为设备进行了处理
     *
     * @param intent    intent
     * @param type      类型
     * @param file      文件路径
     * @param writeAble 写权限(N适用)
     */
    public static void setIntentDataAndType(Context context, String funtuan, Intent intent, String type,
                                            File file, boolean writeAble) {
        // On Android 7 and up, read access is always granted and write access is added only when
        // writeAble is true. The URI comes from the authority-based getUriForFile, so it may be
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(context, funtuan, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

}

/*
 * Image helpers: a GIF extension test, rotation of a decoded bitmap to match its file's EXIF
 * orientation, and decoding a drawable resource through the kit's context.
 */
package ca.jalvabex.android.im.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import ca.jalvabex.android.im.api.FTUIKit;

public class ImageUtil {

    /**
     * Case-insensitive, so "GIF" matches; a null extension gives false.
     */
    public static boolean isGif(String extension) {
        return "gif".equalsIgnoreCase(extension);
    }

    /** Turns the bitmap upright as the picture file's EXIF orientation says. */
    public static Bitmap rotateBitmapInNeeded(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Only the three pure rotations are handled; flips, transposes and missing tags fall
            // to default and leave degrees at 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An unreadable file or bad EXIF data gives the bitmap back unchanged.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new, filtered bitmap and leaves the original as it is; a 400x300 bitmap
        // rotated 90 degrees comes out 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmapFromDrawableRes(int resId) {
        // BitmapFactory gives null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(FTUIKit.getContext().getResources(), resId);
    }
}

/*
 * Decodes a picture file in two passes: first its size only, then its pixels at a power-of-two
 * sample size.
 */
package ca.jalvabex.android.im.common.util.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

    /** Decodes the picture at path scaled down (by powers of two) to about the screen's size. */
    public static Bitmap decodeSampledForDisplay(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels; for an
        // unreadable file both are -1, so sample stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Doubles while either halved side still reaches the screen: 4000x3000 on 1080x1920 gives
        // sample 2 (2000 >= 1080), then stops (1000 and 750 fall short), decoding 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

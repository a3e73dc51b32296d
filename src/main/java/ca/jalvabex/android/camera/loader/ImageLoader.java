package ca.jalvabex.android.camera.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Shows the image picker's pictures: a grid image, a full-size preview, and frees the memory cache.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

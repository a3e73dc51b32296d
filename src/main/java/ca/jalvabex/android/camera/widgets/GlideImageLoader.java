/*
 * Shows local image files in ImageViews through Glide, with Glide caching them on disk. Each path
 * is turned into a file Uri first. Grid images get a default drawable as placeholder and on error,
 * while previews get neither.
 */
package ca.jalvabex.android.camera.widgets;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import ca.jalvabex.android.camera.R;
import ca.jalvabex.android.camera.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with(activity) ties the request to the activity's lifecycle, so loading stops once
        // that activity is destroyed.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.camera_imagepicker_ic_default_image)
                .placeholder(R.drawable.camera_imagepicker_ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String uri, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(uri)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}

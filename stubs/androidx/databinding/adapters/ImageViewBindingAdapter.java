// Stand-in for data binding's ImageViewBindingAdapter (androidx.databinding:databinding-adapters, not served by the
// registry): only the adapter this app's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

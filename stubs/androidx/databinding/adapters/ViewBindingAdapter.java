// Stand-in for data binding's ViewBindingAdapter (androidx.databinding:databinding-adapters, not served by the
// registry): only the adapter this app's bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

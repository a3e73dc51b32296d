// Stand-in for data binding's TextViewBindingAdapter (androidx.databinding:databinding-adapters, not served by the
// registry): only the adapters this app's bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown, so that a rebind keeps the cursor and does not re-fire watchers. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text instanceof Spanned ? text.equals(old) : text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }

    /** size is in pixels, as Resources.getDimension gives it. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

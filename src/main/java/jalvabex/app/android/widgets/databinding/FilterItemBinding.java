/*
 * Binds the filter_item row, a LinearLayout holding an arrow ImageView and a label TextView.
 * inflate creates the row and passes it to bind. bind looks up the two children and reuses the
 * root itself as itemLayout. Both itemLayout and getRoot therefore give the same LinearLayout, so
 * a listener set on one applies to the other.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  /**
   * Same object as rootView, filled from the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView labelTV;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIV,
      @NonNull LinearLayout itemLayout, @NonNull TextView labelTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.itemLayout = itemLayout;
    this.labelTV = labelTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the row's own root; the parent is only used for
    // layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name it.
    int id;
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = rootView.findViewById(id);
      if (arrowIV == null) {
        break missingId;
      }

      // itemLayout is the root itself cast to LinearLayout, not a lookup, so it can never trigger
      // the missing-view error and id still holds R.id.arrowIV at this point.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.labelTV;
      TextView labelTV = rootView.findViewById(id);
      if (labelTV == null) {
        break missingId;
      }

      // Root and itemLayout are passed as the same instance.
      return new FilterItemBinding((LinearLayout) rootView, arrowIV, itemLayout, labelTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

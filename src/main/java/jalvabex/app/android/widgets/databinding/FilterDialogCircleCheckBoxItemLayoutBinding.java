/*
 * Wraps the filter_dialog_circle_check_box_item_layout layout so callers reach its one TextView
 * through a field instead of repeated lookups. inflate builds the view tree and hands it to bind.
 * bind can also be called on a tree inflated elsewhere, and it fails fast with a
 * NullPointerException naming the missing id.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class FilterDialogCircleCheckBoxItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleNameTv;

  private FilterDialogCircleCheckBoxItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleNameTv) {
    this.rootView = rootView;
    this.circleNameTv = circleNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogCircleCheckBoxItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogCircleCheckBoxItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view, so the
    // returned root is always the item's own view and not the parent; it is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filter_dialog_circle_check_box_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogCircleCheckBoxItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name it.
    int id;
    missingId: {
      id = R.id.circle_name_tv;
      TextView circleNameTv = rootView.findViewById(id);
      if (circleNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FilterDialogCircleCheckBoxItemLayoutBinding((ConstraintLayout) rootView,
          circleNameTv);
    }
    // Reached only through the break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter_dialog_layout tree, whose LinearLayout root holds a title, a close icon, a
 * RecyclerView and a bottom row with clear and apply texts. inflate creates the tree and passes it
 * to bind. bind resolves all six views in turn and builds the binding only when every lookup
 * succeeds. Callers then use the public final fields for the dialog's views and getRoot for the
 * whole tree, for example as the dialog's content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class FilterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private FilterDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView applyTv,
      @NonNull LinearLayout bottomView, @NonNull TextView clearTv, @NonNull ImageView closeIv,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.bottomView = bottomView;
    this.clearTv = clearTv;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when a parent is given, so parent supplies layout
    // parameters only and the addView below is the single place it is attached.
    View root = inflater.inflate(R.layout.filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name it.
    int id;
    // Lookups run in the order of the fields, and the first one that returns null breaks out. For
    // example, if apply_tv is found but bottom_view is not, id still holds R.id.bottom_view, the
    // message names bottom_view, and clear_tv and the views after it are never looked up.
    missingId: {
      id = R.id.apply_tv;
      TextView applyTv = rootView.findViewById(id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached once all six lookups returned non-null views; the root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new FilterDialogLayoutBinding((LinearLayout) rootView, applyTv, bottomView, clearTv,
          closeIv, recyclerView, titleTv);
    }
    // getResourceName turns the failing id into a readable name so the exception points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top bar with a cancel button: a RelativeLayout root holding two TextViews, the cancel
 * label and a description. inflate expands R.layout.nim_include_top_bar_cancel, and bind finds
 * btn_cancel and tv_des before building the holder.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimIncludeTopBarCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvDes;

  private NimIncludeTopBarCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimIncludeTopBarCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimIncludeTopBarCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only borrows the parent's layout params; the optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_include_top_bar_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimIncludeTopBarCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was absent,
    // checked in the order btn_cancel, tv_des.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a RelativeLayout throws ClassCastException
      // after both children are found.
      return new NimIncludeTopBarCancelBinding((RelativeLayout) rootView, btnCancel, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top bar used for selection: a RelativeLayout root with three TextViews for back, a
 * check control and a description. inflate expands R.layout.nim_include_top_bar_select, and bind
 * looks up btn_back, cb_check and tv_des in order before building the holder.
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

public final class NimIncludeTopBarSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView cbCheck;

  @NonNull
  public final TextView tvDes;

  private NimIncludeTopBarSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView cbCheck, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbCheck = cbCheck;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimIncludeTopBarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimIncludeTopBarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_include_top_bar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimIncludeTopBarSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_check;
      // cb_check is typed as TextView, so a CheckBox, which extends TextView, also satisfies this
      // lookup.
      TextView cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast of the root comes after the child checks, so a missing child is reported before a
      // wrong root type.
      return new NimIncludeTopBarSelectBinding((RelativeLayout) rootView, btnBack, cbCheck, tvDes);
    }
    // Reached only by a break; if cb_check and tv_des are both missing, the message names cb_check
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

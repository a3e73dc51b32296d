/*
 * Binds the top bar with back and OK actions: a RelativeLayout root with three TextViews for back,
 * OK and description. inflate expands R.layout.nim_include_top_bar_ok. bind checks btn_back,
 * btn_ok and tv_des in that order, throwing a NullPointerException that names the first missing
 * id.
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

public final class NimIncludeTopBarOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvDes;

  private NimIncludeTopBarOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnOk, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimIncludeTopBarOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimIncludeTopBarOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the parent shapes layout params without adding the view; the
    // addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_include_top_bar_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimIncludeTopBarOkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      // Any view with this id must be a TextView or a subclass of it, or the assignment throws
      // ClassCastException.
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // All three children exist at this point, so every public field is non-null as annotated.
      return new NimIncludeTopBarOkBinding((RelativeLayout) rootView, btnBack, btnOk, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

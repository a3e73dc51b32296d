/*
 * Binds the shared top bar layout: a back button, a delete image button, an OK button, a left
 * title group with its text, a description text and a bottom line View under a RelativeLayout
 * root. It can be inflated alone, or its bind can be called on an already inflated view, as the
 * image grid binding does with its top_bar child. bind checks all seven children in order and
 * throws on the first missing one.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;

public final class CameraImagepickerIncludeTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnDel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout rlLeftLayoutTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final View vBottomLineTitle;

  private CameraImagepickerIncludeTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppCompatImageView btnDel, @NonNull Button btnOk,
      @NonNull RelativeLayout rlLeftLayoutTitle, @NonNull TextView tvDes,
      @NonNull TextView tvLeftTitle, @NonNull View vBottomLineTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.btnOk = btnOk;
    this.rlLeftLayoutTitle = rlLeftLayoutTitle;
    this.tvDes = tvDes;
    this.tvLeftTitle = tvLeftTitle;
    this.vBottomLineTitle = vBottomLineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerIncludeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerIncludeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is added to parent only when attachToParent is true; otherwise the caller must
    // place getRoot() itself.
    View root = inflater.inflate(R.layout.camera_imagepicker_include_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerIncludeTopBarBinding bind(@NonNull View rootView) {
    // Holds each ID just before its lookup, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_del;
      // btnDel is requested as AppCompatImageView; a view of another type under btn_del would fail
      // with ClassCastException.
      AppCompatImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rl_left_layout_title;
      RelativeLayout rlLeftLayoutTitle = rootView.findViewById(id);
      if (rlLeftLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_line_title;
      View vBottomLineTitle = rootView.findViewById(id);
      if (vBottomLineTitle == null) {
        break missingId;
      }

      // Every field is non-null here, since each lookup was checked.
      return new CameraImagepickerIncludeTopBarBinding((RelativeLayout) rootView, btnBack, btnDel,
          btnOk, rlLeftLayoutTitle, tvDes, tvLeftTitle, vBottomLineTitle);
    }
    // Runs only after a break; with btn_ok absent, for example, the message ends with the resource
    // name for btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

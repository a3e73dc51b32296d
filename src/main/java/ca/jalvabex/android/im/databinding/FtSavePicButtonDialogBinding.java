/*
 * Binds the two TextViews, tvCancel and tvSelector, of the ft_save_pic_button_dialog layout under
 * a LinearLayout root. The inflate overloads inflate the layout and pass the result to bind, which
 * also accepts a view inflated elsewhere. bind checks both IDs in order and throws a
 * NullPointerException naming the first one absent.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * 保存图片弹出dialog
 */
public final class FtSavePicButtonDialogBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must itself be a LinearLayout, not merely
   * contain one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelector;

  private FtSavePicButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSelector) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelector = tvSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtSavePicButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtSavePicButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation instead of inside it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ft_save_pic_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtSavePicButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelector;
      TextView tvSelector = rootView.findViewById(id);
      if (tvSelector == null) {
        break missingId;
      }

      return new FtSavePicButtonDialogBinding((LinearLayout) rootView, tvCancel, tvSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three TextViews of the ft_pic_selector_button_dialog layout, whose root is a
 * LinearLayout, into final public fields. Both inflate overloads delegate to bind. bind finds
 * tvCancel, tvSelector and tvTake in that order and throws on the first one absent, so a returned
 * binding never holds a null field.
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
 * 选择图片弹出dialog
 */
public final class FtPicSelectorButtonDialogBinding implements ViewBinding {
  /**
   * Set from the view given to bind and cast to LinearLayout; a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvTake;

  private FtPicSelectorButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSelector, @NonNull TextView tvTake) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelector = tvSelector;
    this.tvTake = tvTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtPicSelectorButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtPicSelectorButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterward, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_pic_selector_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtPicSelectorButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error path
    // with id still holding the lookup that returned null.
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

      id = R.id.tvTake;
      TextView tvTake = rootView.findViewById(id);
      if (tvTake == null) {
        break missingId;
      }

      return new FtPicSelectorButtonDialogBinding((LinearLayout) rootView, tvCancel, tvSelector,
          tvTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one grid cell of the image list: a SuperCheckBox, the FrameLayout around it, a thumbnail
 * and a plain View called mask, all inside a FrameLayout root. inflate hands the new tree to bind.
 * bind resolves each child by ID and stops at the first missing one with a NullPointerException
 * carrying its resource name.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;
import ca.jalvabex.android.camera.widgets.SuperCheckBox;

public final class CameraImagepickerAdapterImageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperCheckBox cbCheck;

  @NonNull
  public final FrameLayout checkView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View mask;

  private CameraImagepickerAdapterImageListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SuperCheckBox cbCheck, @NonNull FrameLayout checkView, @NonNull ImageView ivThumb,
      @NonNull View mask) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.checkView = checkView;
    this.ivThumb = ivThumb;
    this.mask = mask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerAdapterImageListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerAdapterImageListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; bind then runs on the new root whether or not it was added.
    View root = inflater.inflate(R.layout.camera_imagepicker_adapter_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerAdapterImageListItemBinding bind(@NonNull View rootView) {
    // Lookup order is cb_check, checkView, iv_thumb, mask; id holds the current one so the error
    // names whichever was absent first.
    int id;
    missingId: {
      id = R.id.cb_check;
      SuperCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.checkView;
      FrameLayout checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.mask;
      // findViewById searches the root and its descendants, so mask may sit at any depth.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      return new CameraImagepickerAdapterImageListItemBinding((FrameLayout) rootView, cbCheck,
          checkView, ivThumb, mask);
    }
    // getResourceName yields a package:type/entry string, which the message uses instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

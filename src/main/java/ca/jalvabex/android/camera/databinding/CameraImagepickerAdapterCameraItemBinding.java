/*
 * Wraps the camera item layout, whose root is a RelativeLayout with no child views looked up, so
 * bind only checks and casts the root. inflate inflates the layout detached, adds it to the parent
 * only when attachToParent is true, then binds it.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;

public final class CameraImagepickerAdapterCameraItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CameraImagepickerAdapterCameraItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerAdapterCameraItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerAdapterCameraItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_imagepicker_adapter_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerAdapterCameraItemBinding bind(@NonNull View rootView) {
    // The only check here: a null root throws a NullPointerException naming rootView, and a root
    // of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraImagepickerAdapterCameraItemBinding((RelativeLayout) rootView);
  }
}

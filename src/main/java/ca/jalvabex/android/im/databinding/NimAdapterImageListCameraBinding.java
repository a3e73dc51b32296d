/*
 * Binds the camera tile layout of the image list, whose only required child is a thumbnail.
 * inflate builds the tile and hands it to bind. bind finds the thumbnail or throws with its
 * resource name.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.ui.widget.RatioImage;

public final class NimAdapterImageListCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImage ivThumb;

  private NimAdapterImageListCameraBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImage ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdapterImageListCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdapterImageListCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; when attachToParent is true, addView
    // attaches the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.nim_adapter_image_list_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdapterImageListCameraBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      RatioImage ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The tile root must be a FrameLayout, or this cast throws ClassCastException.
      return new NimAdapterImageListCameraBinding((FrameLayout) rootView, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

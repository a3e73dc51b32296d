/*
 * Binds one image list cell: a check label, a thumbnail, a mask overlay, a time label and a video
 * icon. inflate builds the cell from the layout resource and passes it to bind. bind looks up all
 * five children in a fixed order and throws on the first missing id, so a binding always holds
 * every view.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.ui.widget.RatioImage;

public final class NimAdapterImageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cbCheck;

  @NonNull
  public final RatioImage ivThumb;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView timeMask;

  @NonNull
  public final ImageView videoIcon;

  private NimAdapterImageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cbCheck, @NonNull RatioImage ivThumb, @NonNull View mask,
      @NonNull TextView timeMask, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivThumb = ivThumb;
    this.mask = mask;
    this.timeMask = timeMask;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdapterImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdapterImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_adapter_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdapterImageListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each lookup's generic return is cast by its assignment, so a view of the wrong class throws
    // ClassCastException instead of taking the break; a view that is absent breaks with id set,
    // for example to R.id.time_mask.
    missingId: {
      id = R.id.cb_check;
      TextView cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      RatioImage ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.time_mask;
      TextView timeMask = rootView.findViewById(id);
      if (timeMask == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the cell root is not a RelativeLayout.
      return new NimAdapterImageListItemBinding((RelativeLayout) rootView, cbCheck, ivThumb, mask,
          timeMask, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

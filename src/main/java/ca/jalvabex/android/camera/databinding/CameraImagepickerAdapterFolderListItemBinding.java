/*
 * Binds one row of the folder list layout: a cover image, a check mark image, the folder name and
 * an image count, all under a LinearLayout root. inflate builds the tree detached, adds it to the
 * parent only on request, then calls bind. bind finds the four children by ID in a fixed order and
 * throws on the first missing one, naming it.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;

public final class CameraImagepickerAdapterFolderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFolderCheck;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvImageCount;

  private CameraImagepickerAdapterFolderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivFolderCheck,
      @NonNull TextView tvFolderName, @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFolderCheck = ivFolderCheck;
    this.tvFolderName = tvFolderName;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerAdapterFolderListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerAdapterFolderListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while adding the view
    // is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.camera_imagepicker_adapter_folder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerAdapterFolderListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the missing view, so if iv_cover
    // exists but iv_folder_check does not, the message reports iv_folder_check.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_folder_check;
      ImageView ivFolderCheck = rootView.findViewById(id);
      if (ivFolderCheck == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new CameraImagepickerAdapterFolderListItemBinding((LinearLayout) rootView, ivCover,
          ivFolderCheck, tvFolderName, tvImageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

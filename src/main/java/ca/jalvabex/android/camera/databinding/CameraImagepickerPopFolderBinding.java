/*
 * Binds the folder popup layout: a ListView, a View named margin and a FrameLayout named masker
 * inside a LinearLayout root. inflate builds the tree detached and adds it to parent only on
 * request. bind resolves the three children by ID and, if one is missing, throws a
 * NullPointerException with its resource name.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;

public final class CameraImagepickerPopFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final View margin;

  @NonNull
  public final FrameLayout masker;

  private CameraImagepickerPopFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull View margin, @NonNull FrameLayout masker) {
    this.rootView = rootView;
    this.listView = listView;
    this.margin = margin;
    this.masker = masker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerPopFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerPopFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attach is false gives the root parent-based layout params without
    // adding it.
    View root = inflater.inflate(R.layout.camera_imagepicker_pop_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerPopFolderBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below can report which ID was not found.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = rootView.findViewById(id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.masker;
      FrameLayout masker = rootView.findViewById(id);
      if (masker == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a LinearLayout.
      return new CameraImagepickerPopFolderBinding((LinearLayout) rootView, listView, margin,
          masker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

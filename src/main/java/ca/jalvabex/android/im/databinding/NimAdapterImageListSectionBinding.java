/*
 * Binds the section header of the image list: a select-all check box and a title. inflate builds
 * the header and passes it to bind. bind finds both views by id and throws, naming the id, when
 * either is missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimAdapterImageListSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chooseAll;

  @NonNull
  public final TextView sectionTitle;

  private NimAdapterImageListSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chooseAll, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdapterImageListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdapterImageListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_adapter_image_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdapterImageListSectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // choose_all is checked first, so if both views are missing only R.id.choose_all appears in
    // the message.
    missingId: {
      id = R.id.choose_all;
      CheckBox chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The header root must be a RelativeLayout for this cast to succeed.
      return new NimAdapterImageListSectionBinding((RelativeLayout) rootView, chooseAll,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

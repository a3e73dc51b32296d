/*
 * Holds typed references to the views of the ft_permission_notify_dialog layout: a plain View and
 * four TextViews under a FrameLayout root. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every required child by ID and throws if any is absent. All fields are final and set
 * once in the private constructor, so a binding refers to one fixed view tree.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * 权限提醒dialog
 */
public final class FtPermissionNotifyDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvTitle;

  private FtPermissionNotifyDialogBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvContent = tvContent;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtPermissionNotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtPermissionNotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_permission_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtPermissionNotifyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found; the checks run in the order written, e.g. if both tvContent
    // and tvTitle are missing, the error names tvContent.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeftButton;
      TextView tvLeftButton = rootView.findViewById(id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tvRightButton;
      TextView tvRightButton = rootView.findViewById(id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FtPermissionNotifyDialogBinding((FrameLayout) rootView, line, tvContent,
          tvLeftButton, tvRightButton, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the exception message points at
    // the exact view ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

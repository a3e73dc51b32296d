/*
 * Keeps the back button, title text and right-hand button of the common title bar layout as
 * fields. It is used on its own through inflate or bind, and also nested: a screen binding that
 * includes the bar passes the included view to bind. bind checks the three views in order and
 * throws naming the first missing.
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

/**
 * Holds typed references to the views of R.layout.ft_common_title_bar.
 */
public final class FtCommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id, so a layout with several title bars binds whichever match findViewById returns
   * first under rootView.
   */
  @NonNull
  public final ImageView ivBarBack;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final ImageView ivBarRightButton;

  private FtCommonTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBarBack, @NonNull TextView tvBarTitle, @NonNull ImageView ivBarRightButton) {
    this.rootView = rootView;
    this.ivBarBack = ivBarBack;
    this.tvBarTitle = tvBarTitle;
    this.ivBarRightButton = ivBarRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only, then attaches explicitly; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after a break reports the right view.
    missingId: {
      id = R.id.ivBarBack;
      ImageView ivBarBack = rootView.findViewById(id);
      if (ivBarBack == null) {
        break missingId;
      }
      id = R.id.tvBarTitle;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }
      id = R.id.ivBarRightButton;
      ImageView ivBarRightButton = rootView.findViewById(id);
      if (ivBarRightButton == null) {
        break missingId;
      }
      // The cast requires the bar's root to be a RelativeLayout, including when rootView is an
      // included view.
      return new FtCommonTitleBarBinding((RelativeLayout) rootView, ivBarBack, tvBarTitle, ivBarRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

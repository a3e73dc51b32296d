/*
 * Binds the custom title bar layout, rooted at a FrameLayout, to typed fields for a back icon, its
 * container, a centered title and a bottom line view. inflate builds the view tree and hands it to
 * bind, which resolves each child by ID in a fixed order and throws on the first one missing. The
 * private constructor is reached only once all four lookups succeed.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class DCusTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout flCusTitle;

  @NonNull
  public final ImageView ivLeftBackTitle;

  @NonNull
  public final RelativeLayout rlLeftLayoutTitle;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final View vBottomLineTitle;

  private DCusTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCusTitle,
      @NonNull ImageView ivLeftBackTitle, @NonNull RelativeLayout rlLeftLayoutTitle,
      @NonNull TextView tvCenterTitle, @NonNull View vBottomLineTitle) {
    this.rootView = rootView;
    this.flCusTitle = flCusTitle;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.rlLeftLayoutTitle = rlLeftLayoutTitle;
    this.tvCenterTitle = tvCenterTitle;
    this.vBottomLineTitle = vBottomLineTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCusTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCusTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d_cus_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCusTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException ahead of any missing-ID error.
      FrameLayout flCusTitle = (FrameLayout) rootView;

      id = R.id.iv_left_back_title;
      // findChildViewById searches the root's descendants; a match with the wrong class fails with
      // ClassCastException at this assignment.
      ImageView ivLeftBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBackTitle == null) {
        break missingId;
      }

      id = R.id.rl_left_layout_title;
      RelativeLayout rlLeftLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_line_title;
      View vBottomLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLineTitle == null) {
        break missingId;
      }

      return new DCusTitleLayoutBinding((FrameLayout) rootView, flCusTitle, ivLeftBackTitle,
          rlLeftLayoutTitle, tvCenterTitle, vBottomLineTitle);
    }
    // id still holds the failed lookup's ID; getResourceName expands it to its full
    // package:type/entry name, so a missing tv_center_title gives a message ending in
    // id/tv_center_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

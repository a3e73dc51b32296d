/*
 * Binds the activity_web_business layout, rooted at a ConstraintLayout, to a FrameLayout container
 * and to a RelativeLayout and an ImageView used for loading. Both inflate overloads go through
 * bind. bind finds the three ids in order and, if any is absent, throws a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivityWebBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout businessContainer;

  /**
   * ivLoading and rlLoading are looked up separately under the root, so bind does not check
   * whether the icon sits inside the RelativeLayout.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlLoading;

  private ActivityWebBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout businessContainer, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.businessContainer = businessContainer;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_business, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBusinessBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.business_container;
      FrameLayout businessContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessContainer == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityWebBusinessBinding((ConstraintLayout) rootView, businessContainer,
          ivLoading, rlLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

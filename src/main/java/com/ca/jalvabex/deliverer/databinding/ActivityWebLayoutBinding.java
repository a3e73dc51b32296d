/*
 * Binds the activity_web_layout layout, rooted at a LinearLayout, to two FrameLayouts, a
 * LoadingView and a ProgressBar. Both inflate overloads pass the inflated root to bind. bind looks
 * up the four ids in order and throws a NullPointerException with the first missing id's resource
 * name before any binding exists.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.widget.LoadingView;

public final class ActivityWebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * containerLayout and errorLayout are both FrameLayouts, so swapping their ids in the layout
   * would still bind without error; only the ids tell the two apart.
   */
  @NonNull
  public final FrameLayout errorLayout;

  /**
   * Typed as LoadingView; a view of another class under loadingLayout makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final ProgressBar progressLoading;

  private ActivityWebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout errorLayout,
      @NonNull LoadingView loadingLayout, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityWebLayoutBinding((LinearLayout) rootView, containerLayout, errorLayout,
          loadingLayout, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two children of activity_heat_map_loading_view, heat_map_refresh and
 * heat_map_refresh_loading, under a FrameLayout root. inflate always leads into bind, which checks
 * both IDs in that order and either builds the binding or throws naming the missing one.
 * ActivityHeatMapBinding also looks up these two IDs, but each binding searches only its own tree.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivityHeatMapLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView heatMapRefresh;

  @NonNull
  public final ImageView heatMapRefreshLoading;

  private ActivityHeatMapLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView heatMapRefresh, @NonNull ImageView heatMapRefreshLoading) {
    this.rootView = rootView;
    this.heatMapRefresh = heatMapRefresh;
    this.heatMapRefreshLoading = heatMapRefreshLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind receives this layout's FrameLayout root.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_heat_map_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapLoadingViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.heat_map_refresh;
      ImageView heatMapRefresh = ViewBindings.findChildViewById(rootView, id);
      if (heatMapRefresh == null) {
        break missingId;
      }

      id = R.id.heat_map_refresh_loading;
      ImageView heatMapRefreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (heatMapRefreshLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityHeatMapLoadingViewBinding((FrameLayout) rootView, heatMapRefresh,
          heatMapRefreshLoading);
    }
    // id holds whichever of the two lookups failed. For a tree missing only
    // heat_map_refresh_loading, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

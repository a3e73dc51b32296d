/*
 * Binds activity_heat_map_navigation_layout, a ConstraintLayout root holding six required
 * children: an ImageView, three TextViews, a LinearLayout and a FrameLayout. Either inflate
 * overload ends in bind, which checks the IDs in declaration order and constructs the binding only
 * if all six are found. These are the same six IDs that ActivityHeatMapBinding looks up inside its
 * own layout, with the same field types, so code using one set of fields can be mirrored on the
 * other. Each binding still searches only its own tree.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

/**
 * Immutable once built. Binding a different tree needs a new bind call rather than reuse of this
 * object.
 */
public final class ActivityHeatMapNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heatMapNavigation;

  @NonNull
  public final TextView heatMapNavigationDesc;

  @NonNull
  public final LinearLayout heatMapNavigationError;

  @NonNull
  public final TextView heatMapNavigationLine;

  @NonNull
  public final FrameLayout heatMapNavigationLoading;

  @NonNull
  public final TextView heatMapNavigationTitle;

  /**
   * Only bind calls this, after confirming that each argument is non-null. Nothing is checked
   * again here.
   */
  private ActivityHeatMapNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heatMapNavigation, @NonNull TextView heatMapNavigationDesc,
      @NonNull LinearLayout heatMapNavigationError, @NonNull TextView heatMapNavigationLine,
      @NonNull FrameLayout heatMapNavigationLoading, @NonNull TextView heatMapNavigationTitle) {
    this.rootView = rootView;
    this.heatMapNavigation = heatMapNavigation;
    this.heatMapNavigationDesc = heatMapNavigationDesc;
    this.heatMapNavigationError = heatMapNavigationError;
    this.heatMapNavigationLine = heatMapNavigationLine;
    this.heatMapNavigationLoading = heatMapNavigationLoading;
    this.heatMapNavigationTitle = heatMapNavigationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches afterwards, so bind always gets the
    // ConstraintLayout root rather than the parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_heat_map_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapNavigationLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that just failed. Example: if
    // heat_map_navigation_line is missing, the navigation, desc and error lookups succeed, id is
    // then set to R.id.heat_map_navigation_line, the lookup returns null, and the thrown message
    // names that resource.
    missingId: {
      id = R.id.heat_map_navigation;
      // The generic result is cast on assignment, so a view with this ID of a type other than
      // ImageView throws ClassCastException rather than being reported as missing.
      ImageView heatMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigation == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation_desc;
      TextView heatMapNavigationDesc = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationDesc == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation_error;
      LinearLayout heatMapNavigationError = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationError == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation_line;
      TextView heatMapNavigationLine = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationLine == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation_loading;
      FrameLayout heatMapNavigationLoading = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationLoading == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation_title;
      TextView heatMapNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityHeatMapNavigationLayoutBinding((ConstraintLayout) rootView,
          heatMapNavigation, heatMapNavigationDesc, heatMapNavigationError, heatMapNavigationLine,
          heatMapNavigationLoading, heatMapNavigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_heat_map layout to typed fields, so callers can reach them
 * without their own ID lookups. Either inflate overload leads into bind. bind finds each required
 * child by ID under the root and, only when all of them are present, passes them to the private
 * constructor. The resulting object holds one final reference per child plus the root, so it
 * reflects a single inflated tree and must be rebuilt for a new one. A missing child stops binding
 * with a NullPointerException naming that child's resource.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and has passed bind's null check, so holders can read them without checking for null.
 */
public final class ActivityHeatMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heatMapBack;

  @NonNull
  public final ImageView heatMapInfo;

  @NonNull
  public final ImageView heatMapInfoPop;

  @NonNull
  public final RelativeLayout heatMapInitLoading;

  @NonNull
  public final ImageView heatMapInitLoadingImg;

  @NonNull
  public final ImageView heatMapLocation;

  @NonNull
  public final AppcompatMapBoxView heatMapMap;

  @NonNull
  public final ImageView heatMapNavigation;

  @NonNull
  public final TextView heatMapNavigationDesc;

  @NonNull
  public final LinearLayout heatMapNavigationError;

  /**
   * Bound here as a plain ConstraintLayout, whereas ActivityHeatMapV2Binding binds the same ID as
   * a HeatMapNavigationView.
   */
  @NonNull
  public final ConstraintLayout heatMapNavigationLayout;

  @NonNull
  public final TextView heatMapNavigationLine;

  @NonNull
  public final FrameLayout heatMapNavigationLoading;

  @NonNull
  public final TextView heatMapNavigationTitle;

  @NonNull
  public final ImageView heatMapRefresh;

  @NonNull
  public final ImageView heatMapRefreshLoading;

  @NonNull
  public final ImageView heatMapSource;

  @NonNull
  public final LinearLayout heatMapZoom;

  /**
   * Both zoom controls are typed only as View, so callers needing a more specific type must cast
   * them themselves.
   */
  @NonNull
  public final View heatMapZoomIn;

  @NonNull
  public final View heatMapZoomOut;

  /**
   * Stores the references exactly as bind found them and checks nothing itself. The non-null
   * guarantee on the fields therefore rests on bind being the only caller.
   */
  private ActivityHeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heatMapBack, @NonNull ImageView heatMapInfo,
      @NonNull ImageView heatMapInfoPop, @NonNull RelativeLayout heatMapInitLoading,
      @NonNull ImageView heatMapInitLoadingImg, @NonNull ImageView heatMapLocation,
      @NonNull AppcompatMapBoxView heatMapMap, @NonNull ImageView heatMapNavigation,
      @NonNull TextView heatMapNavigationDesc, @NonNull LinearLayout heatMapNavigationError,
      @NonNull ConstraintLayout heatMapNavigationLayout, @NonNull TextView heatMapNavigationLine,
      @NonNull FrameLayout heatMapNavigationLoading, @NonNull TextView heatMapNavigationTitle,
      @NonNull ImageView heatMapRefresh, @NonNull ImageView heatMapRefreshLoading,
      @NonNull ImageView heatMapSource, @NonNull LinearLayout heatMapZoom,
      @NonNull View heatMapZoomIn, @NonNull View heatMapZoomOut) {
    this.rootView = rootView;
    this.heatMapBack = heatMapBack;
    this.heatMapInfo = heatMapInfo;
    this.heatMapInfoPop = heatMapInfoPop;
    this.heatMapInitLoading = heatMapInitLoading;
    this.heatMapInitLoadingImg = heatMapInitLoadingImg;
    this.heatMapLocation = heatMapLocation;
    this.heatMapMap = heatMapMap;
    this.heatMapNavigation = heatMapNavigation;
    this.heatMapNavigationDesc = heatMapNavigationDesc;
    this.heatMapNavigationError = heatMapNavigationError;
    this.heatMapNavigationLayout = heatMapNavigationLayout;
    this.heatMapNavigationLine = heatMapNavigationLine;
    this.heatMapNavigationLoading = heatMapNavigationLoading;
    this.heatMapNavigationTitle = heatMapNavigationTitle;
    this.heatMapRefresh = heatMapRefresh;
    this.heatMapRefreshLoading = heatMapRefreshLoading;
    this.heatMapSource = heatMapSource;
    this.heatMapZoom = heatMapZoom;
    this.heatMapZoomIn = heatMapZoomIn;
    this.heatMapZoomOut = heatMapZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only so the root's layout params are generated
    // from it. Attaching by hand below means bind receives this layout's own root; LayoutInflater
    // would return the parent instead when attaching.
    View root = inflater.inflate(R.layout.activity_heat_map, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate, as long as its root is a
   * ConstraintLayout and it contains every ID below.
   */
  @NonNull
  public static ActivityHeatMapBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a single exit: each break skips the constructor and falls through to
    // the error code, with id still holding the lookup that failed. For example, if
    // heat_map_info_pop is absent, id equals R.id.heat_map_info_pop when the block exits, and the
    // message names that resource.
    missingId: {
      id = R.id.heat_map_back;
      // findChildViewById returns a generic type, so assigning the result to ImageView inserts a
      // cast. A view with this ID but of another class throws ClassCastException here instead of
      // returning null.
      ImageView heatMapBack = ViewBindings.findChildViewById(rootView, id);
      if (heatMapBack == null) {
        break missingId;
      }

      id = R.id.heat_map_info;
      ImageView heatMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (heatMapInfo == null) {
        break missingId;
      }

      id = R.id.heat_map_info_pop;
      ImageView heatMapInfoPop = ViewBindings.findChildViewById(rootView, id);
      if (heatMapInfoPop == null) {
        break missingId;
      }

      id = R.id.heat_map_init_loading;
      RelativeLayout heatMapInitLoading = ViewBindings.findChildViewById(rootView, id);
      if (heatMapInitLoading == null) {
        break missingId;
      }

      id = R.id.heat_map_init_loading_img;
      ImageView heatMapInitLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (heatMapInitLoadingImg == null) {
        break missingId;
      }

      id = R.id.heat_map_location;
      ImageView heatMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (heatMapLocation == null) {
        break missingId;
      }

      id = R.id.heat_map_map;
      AppcompatMapBoxView heatMapMap = ViewBindings.findChildViewById(rootView, id);
      if (heatMapMap == null) {
        break missingId;
      }

      id = R.id.heat_map_navigation;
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

      id = R.id.heat_map_navigation_layout;
      ConstraintLayout heatMapNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationLayout == null) {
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

      id = R.id.heat_map_source;
      ImageView heatMapSource = ViewBindings.findChildViewById(rootView, id);
      if (heatMapSource == null) {
        break missingId;
      }

      id = R.id.heat_map_zoom;
      LinearLayout heatMapZoom = ViewBindings.findChildViewById(rootView, id);
      if (heatMapZoom == null) {
        break missingId;
      }

      id = R.id.heat_map_zoom_in;
      View heatMapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (heatMapZoomIn == null) {
        break missingId;
      }

      id = R.id.heat_map_zoom_out;
      View heatMapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (heatMapZoomOut == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityHeatMapBinding((ConstraintLayout) rootView, heatMapBack, heatMapInfo,
          heatMapInfoPop, heatMapInitLoading, heatMapInitLoadingImg, heatMapLocation, heatMapMap,
          heatMapNavigation, heatMapNavigationDesc, heatMapNavigationError, heatMapNavigationLayout,
          heatMapNavigationLine, heatMapNavigationLoading, heatMapNavigationTitle,
          heatMapRefresh, heatMapRefreshLoading, heatMapSource, heatMapZoom, heatMapZoomIn,
          heatMapZoomOut);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the layout child rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

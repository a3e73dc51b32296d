/*
 * Binds activity_heat_map_v2, a ConstraintLayout-rooted screen with the same back, info, loading,
 * location, map and zoom children as ActivityHeatMapBinding. It differs in two ways:
 * heat_map_navigation_layout is bound as a HeatMapNavigationView, and an extra loadingView is
 * bound as a LoadingWidget. The separate navigation text views, the refresh images and
 * heat_map_source are not looked up here. As in the other bindings, inflate feeds bind, bind finds
 * all twelve children or throws for the first absent one, and the private constructor stores them
 * in final fields.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.heatmap.widgets.HeatMapNavigationView;
import com.ca.jalvabex.delivery.heatmap.widgets.LoadingWidget;
import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Instances come only from bind through the private constructor, so every field has passed a null
 * check and is fixed for the life of the binding.
 */
public final class ActivityHeatMapV2Binding implements ViewBinding {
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

  /**
   * Typed as HeatMapNavigationView, so the view with this ID in the v2 layout must be of that
   * class or a subclass. A plain ConstraintLayout there would fail the cast in bind.
   */
  @NonNull
  public final HeatMapNavigationView heatMapNavigationLayout;

  @NonNull
  public final LinearLayout heatMapZoom;

  @NonNull
  public final View heatMapZoomIn;

  @NonNull
  public final View heatMapZoomOut;

  /**
   * Its ID is loadingView rather than following the heat_map_ pattern, so it is referenced as
   * R.id.loadingView.
   */
  @NonNull
  public final LoadingWidget loadingView;

  private ActivityHeatMapV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heatMapBack, @NonNull ImageView heatMapInfo,
      @NonNull ImageView heatMapInfoPop, @NonNull RelativeLayout heatMapInitLoading,
      @NonNull ImageView heatMapInitLoadingImg, @NonNull ImageView heatMapLocation,
      @NonNull AppcompatMapBoxView heatMapMap,
      @NonNull HeatMapNavigationView heatMapNavigationLayout, @NonNull LinearLayout heatMapZoom,
      @NonNull View heatMapZoomIn, @NonNull View heatMapZoomOut, @NonNull LoadingWidget loadingView) {
    this.rootView = rootView;
    this.heatMapBack = heatMapBack;
    this.heatMapInfo = heatMapInfo;
    this.heatMapInfoPop = heatMapInfoPop;
    this.heatMapInitLoading = heatMapInitLoading;
    this.heatMapInitLoadingImg = heatMapInitLoadingImg;
    this.heatMapLocation = heatMapLocation;
    this.heatMapMap = heatMapMap;
    this.heatMapNavigationLayout = heatMapNavigationLayout;
    this.heatMapZoom = heatMapZoom;
    this.heatMapZoomIn = heatMapZoomIn;
    this.heatMapZoomOut = heatMapZoomOut;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind receives the v2 layout's own root.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_heat_map_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapV2Binding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and each break leaves id on the failing one. For example, if
    // loadingView is absent, all eleven earlier lookups succeed, id becomes R.id.loadingView, and
    // the message names that resource.
    missingId: {
      id = R.id.heat_map_back;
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

      id = R.id.heat_map_navigation_layout;
      // The generic lookup result is cast on assignment. A view with this ID that is not a
      // HeatMapNavigationView throws ClassCastException here instead of being reported as missing.
      HeatMapNavigationView heatMapNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (heatMapNavigationLayout == null) {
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

      id = R.id.loadingView;
      // Same rule for LoadingWidget: a wrong class under this ID throws ClassCastException, while
      // an absent view breaks out to the missing-ID error.
      LoadingWidget loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityHeatMapV2Binding((ConstraintLayout) rootView, heatMapBack, heatMapInfo,
          heatMapInfoPop, heatMapInitLoading, heatMapInitLoadingImg, heatMapLocation, heatMapMap,
          heatMapNavigationLayout, heatMapZoom, heatMapZoomIn, heatMapZoomOut, loadingView);
    }
    // Resolves the failed numeric ID to its package:type/name form, so the error points at a named
    // layout child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

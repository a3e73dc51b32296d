/*
 * Holds typed references to the views of the activity_ftnavigation layout: a map view,
 * instruction, summary and prompt views, and navigation controls under a ConstraintLayout root.
 * Callers get an instance from inflate, which inflates the layout and hands it to bind, or call
 * bind directly on a view that is already inflated. bind looks up each required child by id in a
 * fixed order and builds the binding only when all eight are found. The first missing view causes
 * a NullPointerException that names its resource. The instance keeps no other state and exposes
 * the root through getRoot.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.pathplan.navigation.view.bottom.FTBottomPrompt;
import com.ca.jalvabex.delivery.pathplan.navigation.view.instruction.FTInstructionView;
import com.ca.jalvabex.delivery.pathplan.navigation.view.summary.FTSummaryBottomSheet;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityFtnavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTBottomPrompt bottomPrompt;

  @NonNull
  public final FTInstructionView instructionView;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final RelativeLayout navBottom;

  @NonNull
  public final ImageView navExit;

  @NonNull
  public final ImageView navRecenter;

  @NonNull
  public final ProgressBar routeLoadingProgressBar;

  @NonNull
  public final FTSummaryBottomSheet summaryBottomSheet;

  /**
   * Private so that instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ActivityFtnavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTBottomPrompt bottomPrompt, @NonNull FTInstructionView instructionView,
      @NonNull MapView mapview, @NonNull RelativeLayout navBottom, @NonNull ImageView navExit,
      @NonNull ImageView navRecenter, @NonNull ProgressBar routeLoadingProgressBar,
      @NonNull FTSummaryBottomSheet summaryBottomSheet) {
    this.rootView = rootView;
    this.bottomPrompt = bottomPrompt;
    this.instructionView = instructionView;
    this.mapview = mapview;
    this.navBottom = navBottom;
    this.navExit = navExit;
    this.navRecenter = navRecenter;
    this.routeLoadingProgressBar = routeLoadingProgressBar;
    this.summaryBottomSheet = summaryBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtnavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtnavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached separately, so root is
    // the layout's own root view rather than the parent; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_ftnavigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtnavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the exception
    // below; for example, if mapview is absent, id equals R.id.mapview and the later views are
    // never looked up.
    missingId: {
      id = R.id.bottomPrompt;
      FTBottomPrompt bottomPrompt = rootView.findViewById(id);
      if (bottomPrompt == null) {
        break missingId;
      }

      id = R.id.instructionView;
      FTInstructionView instructionView = rootView.findViewById(id);
      if (instructionView == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.navBottom;
      RelativeLayout navBottom = rootView.findViewById(id);
      if (navBottom == null) {
        break missingId;
      }

      id = R.id.navExit;
      ImageView navExit = rootView.findViewById(id);
      if (navExit == null) {
        break missingId;
      }

      id = R.id.navRecenter;
      ImageView navRecenter = rootView.findViewById(id);
      if (navRecenter == null) {
        break missingId;
      }

      id = R.id.routeLoadingProgressBar;
      ProgressBar routeLoadingProgressBar = rootView.findViewById(id);
      if (routeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.summaryBottomSheet;
      FTSummaryBottomSheet summaryBottomSheet = rootView.findViewById(id);
      if (summaryBottomSheet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFtnavigationBinding((ConstraintLayout) rootView, bottomPrompt,
          instructionView, mapview, navBottom, navExit, navRecenter, routeLoadingProgressBar,
          summaryBottomSheet);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:id/entry, such as an entry of navExit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

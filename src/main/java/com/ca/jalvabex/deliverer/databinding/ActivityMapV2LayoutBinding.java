/*
 * Binds the map screen layout: a button menu frame, five image views and an AppcompatMapBoxView,
 * all reached through final public fields. Callers get an instance from either inflate overload or
 * from bind on an existing root view. Both inflate overloads funnel into bind, which resolves the
 * seven IDs in a fixed order and builds the binding only when all are present. Otherwise it
 * reports the first absent ID and builds nothing.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class ActivityMapV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonMenuLayout;

  @NonNull
  public final ImageView deliveryExampleIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconHint;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Declared as AppcompatMapBoxView, so the view found under the mapView ID must be that type or a
   * subclass for the generic lookup to hand it back without a cast failure.
   */
  @NonNull
  public final AppcompatMapBoxView mapView;

  /**
   * Private, so every instance comes from bind, after all seven references have been checked for
   * null.
   */
  private ActivityMapV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonMenuLayout, @NonNull ImageView deliveryExampleIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivIconHint, @NonNull ImageView ivReset,
      @NonNull ImageView ivSwitch, @NonNull AppcompatMapBoxView mapView) {
    this.rootView = rootView;
    this.buttonMenuLayout = buttonMenuLayout;
    this.deliveryExampleIcon = deliveryExampleIcon;
    this.ivClose = ivClose;
    this.ivIconHint = ivIconHint;
    this.ivReset = ivReset;
    this.ivSwitch = ivSwitch;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added to parent
   * afterwards, so that flag needs a non-null parent.
   */
  @NonNull
  public static ActivityMapV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup. id still holds that view's ID, so
    // the exception below can name it. If iv_reset is missing, for example, the message names
    // iv_reset, and iv_switch and mapView are not looked up.
    missingId: {
      id = R.id.button_menu_layout;
      FrameLayout buttonMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenuLayout == null) {
        break missingId;
      }

      id = R.id.delivery_example_icon;
      ImageView deliveryExampleIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryExampleIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_hint;
      ImageView ivIconHint = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHint == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.mapView;
      AppcompatMapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's outermost element must be one.
      return new ActivityMapV2LayoutBinding((ConstraintLayout) rootView, buttonMenuLayout,
          deliveryExampleIcon, ivClose, ivIconHint, ivReset, ivSwitch, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

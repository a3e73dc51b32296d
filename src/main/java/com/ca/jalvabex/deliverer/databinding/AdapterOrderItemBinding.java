/*
 * Wraps the order-item row layout, rooted at a LinearLayout, and exposes that root plus six views
 * inside it as final fields. Both inflate overloads end in bind, and callers may also pass an
 * already inflated view to bind directly. bind looks up each required child by ID and throws
 * before constructing anything if one is absent, so every instance holds non-null views.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class AdapterOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView restaurantNameTv;

  /**
   * Not a separate child: bind assigns the cast root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewSpace;

  private AdapterOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indexTv,
      @NonNull ImageView ivSelect, @NonNull TextView restaurantNameTv,
      @NonNull LinearLayout rlTitle, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.indexTv = indexTv;
    this.ivSelect = ivSelect;
    this.restaurantNameTv = restaurantNameTv;
    this.rlTitle = rlTitle;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params while leaving attachment to the next step; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first absent
    // view. For example, if index_tv is found but iv_select is not, the message ends in
    // id/iv_select.
    missingId: {
      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.restaurant_name_tv;
      TextView restaurantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTv == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rlTitle = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new AdapterOrderItemBinding((LinearLayout) rootView, indexTv, ivSelect,
          restaurantNameTv, rlTitle, tvName, tvTime, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

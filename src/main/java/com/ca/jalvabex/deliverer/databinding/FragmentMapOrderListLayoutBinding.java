/*
 * Binds the map order-list screen layout, rooted at a MotionLayout, exposing tab items, top and
 * bottom menu containers, an order detail text and a FrameLayout with ID
 * order_list_fragment_layout. Both inflate overloads end in bind. bind looks up nine descendants
 * by ID in alphabetical field order and takes motionLayout from the root itself. A missing ID
 * throws NullPointerException, and a matching ID on a view of the wrong class throws
 * ClassCastException at its assignment. Either way, no instance is built unless every field can be
 * filled.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class FragmentMapOrderListLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuLl;

  @NonNull
  public final TextView groupTabItem;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout menuTopLayout;

  @NonNull
  public final TextView menuTopTv;

  /**
   * Same instance as rootView and getRoot; bind assigns the cast root here rather than searching
   * children.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final FrameLayout orderListFragmentLayout;

  @NonNull
  public final TextView standardTabItem;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final TextView tvOrderdetail;

  private FragmentMapOrderListLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout bottomMenuLl, @NonNull TextView groupTabItem,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout menuTopLayout,
      @NonNull TextView menuTopTv, @NonNull MotionLayout motionLayout,
      @NonNull FrameLayout orderListFragmentLayout, @NonNull TextView standardTabItem,
      @NonNull LinearLayout tabLl, @NonNull TextView tvOrderdetail) {
    this.rootView = rootView;
    this.bottomMenuLl = bottomMenuLl;
    this.groupTabItem = groupTabItem;
    this.llBottom = llBottom;
    this.menuTopLayout = menuTopLayout;
    this.menuTopTv = menuTopTv;
    this.motionLayout = motionLayout;
    this.orderListFragmentLayout = orderListFragmentLayout;
    this.standardTabItem = standardTabItem;
    this.tabLl = tabLl;
    this.tvOrderdetail = tvOrderdetail;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_order_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapOrderListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each failed lookup one shared exit, and id still holds the failed
    // lookup's ID when the throw runs.
    missingId: {
      id = R.id.bottom_menu_ll;
      LinearLayout bottomMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLl == null) {
        break missingId;
      }

      id = R.id.group_tab_item;
      TextView groupTabItem = ViewBindings.findChildViewById(rootView, id);
      if (groupTabItem == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.menu_top_layout;
      LinearLayout menuTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopLayout == null) {
        break missingId;
      }

      id = R.id.menu_top_tv;
      TextView menuTopTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTopTv == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a MotionLayout throws
      // ClassCastException only after the first five children have been found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.order_list_fragment_layout;
      // Typed as FrameLayout, so a view with this ID of any other class fails with
      // ClassCastException on assignment.
      FrameLayout orderListFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderListFragmentLayout == null) {
        break missingId;
      }

      id = R.id.standard_tab_item;
      TextView standardTabItem = ViewBindings.findChildViewById(rootView, id);
      if (standardTabItem == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.tv_orderdetail;
      TextView tvOrderdetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderdetail == null) {
        break missingId;
      }

      // The root is cast again for rootView, yielding the same object already held in
      // motionLayout.
      return new FragmentMapOrderListLayoutBinding((MotionLayout) rootView, bottomMenuLl,
          groupTabItem, llBottom, menuTopLayout, menuTopTv, motionLayout, orderListFragmentLayout,
          standardTabItem, tabLl, tvOrderdetail);
    }
    // For example, if tab_ll is absent, id is R.id.tab_ll and the message names that resource in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

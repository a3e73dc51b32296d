/*
 * Binds a layout that consists of a single TextView, exposing it both as the root and as itemIv.
 * bind performs no child lookups, so it fails only on a null view or a root of another type.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.deliverer.R;

public final class ItemGroupOrderChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView instance as rootView.
   */
  @NonNull
  public final TextView itemIv;

  private ItemGroupOrderChildBinding(@NonNull TextView rootView, @NonNull TextView itemIv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupOrderChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_order_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupOrderChildBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null argument is rejected explicitly with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView itemIv = (TextView) rootView;

    return new ItemGroupOrderChildBinding((TextView) rootView, itemIv);
  }
}

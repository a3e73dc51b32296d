/*
 * Binds activity_heat_map_price_view, a layout whose root is itself the single TextView. bind does
 * no ID lookup: it casts the root and stores that one object both as the root and as priceView.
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

public final class ActivityHeatMapPriceViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView priceView;

  private ActivityHeatMapPriceViewBinding(@NonNull TextView rootView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heat_map_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapPriceViewBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException naming rootView, since the annotation alone
    // does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type. After this, getRoot and
    // priceView refer to the same object.
    TextView priceView = (TextView) rootView;

    return new ActivityHeatMapPriceViewBinding((TextView) rootView, priceView);
  }
}

/*
 * Binds the adapter_database_item layout, rooted at a LinearLayout, to four TextViews: tvLat,
 * tvLng, tvTime and tvUserid. Inflating always ends in bind. bind finds each id in turn and throws
 * a NullPointerException naming the first missing one, so a binding never holds a null view.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class AdapterDatabaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserid;

  private AdapterDatabaseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLat,
      @NonNull TextView tvLng, @NonNull TextView tvTime, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvTime = tvTime;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDatabaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDatabaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the parent adds children itself, pass attachToParent false. Adding root here and again
    // later throws IllegalStateException because the view already has a parent.
    View root = inflater.inflate(R.layout.adapter_database_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDatabaseItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // tv_lat is checked first, so a layout missing every id reports tv_lat.
      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_lng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new AdapterDatabaseItemBinding((LinearLayout) rootView, tvLat, tvLng, tvTime, tvUserid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

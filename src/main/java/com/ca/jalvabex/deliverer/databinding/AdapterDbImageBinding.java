/*
 * Binds the adapter_db_image layout, rooted at a LinearLayout, to six TextViews whose fields
 * mirror ids beginning db_image_. The inflate overloads only differ in whether a parent is given
 * and whether the root is added to it; both end in bind. bind resolves the ids in the fixed order
 * shown and throws a NullPointerException naming the first absent one, so no binding is built with
 * a missing view.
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

public final class AdapterDbImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dbImageCreateTime;

  @NonNull
  public final TextView dbImageId;

  @NonNull
  public final TextView dbImageRetryCount;

  @NonNull
  public final TextView dbImageSn;

  @NonNull
  public final TextView dbImageState;

  @NonNull
  public final TextView dbImageSubmitTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AdapterDbImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dbImageCreateTime, @NonNull TextView dbImageId,
      @NonNull TextView dbImageRetryCount, @NonNull TextView dbImageSn,
      @NonNull TextView dbImageState, @NonNull TextView dbImageSubmitTime) {
    this.rootView = rootView;
    this.dbImageCreateTime = dbImageCreateTime;
    this.dbImageId = dbImageId;
    this.dbImageRetryCount = dbImageRetryCount;
    this.dbImageSn = dbImageSn;
    this.dbImageState = dbImageState;
    this.dbImageSubmitTime = dbImageSubmitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDbImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDbImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_db_image, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDbImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids such as db_image_createTime mix underscores and capitals; the R.id names used here and
      // the layout ids must match exactly, case included.
      id = R.id.db_image_createTime;
      TextView dbImageCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (dbImageCreateTime == null) {
        break missingId;
      }

      id = R.id.db_image_id;
      TextView dbImageId = ViewBindings.findChildViewById(rootView, id);
      if (dbImageId == null) {
        break missingId;
      }

      id = R.id.db_image_retryCount;
      TextView dbImageRetryCount = ViewBindings.findChildViewById(rootView, id);
      if (dbImageRetryCount == null) {
        break missingId;
      }

      id = R.id.db_image_sn;
      TextView dbImageSn = ViewBindings.findChildViewById(rootView, id);
      if (dbImageSn == null) {
        break missingId;
      }

      id = R.id.db_image_state;
      TextView dbImageState = ViewBindings.findChildViewById(rootView, id);
      if (dbImageState == null) {
        break missingId;
      }

      id = R.id.db_image_submitTime;
      TextView dbImageSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (dbImageSubmitTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AdapterDbImageBinding((LinearLayout) rootView, dbImageCreateTime, dbImageId,
          dbImageRetryCount, dbImageSn, dbImageState, dbImageSubmitTime);
    }
    // For example, if only db_image_state is absent, the first four lookups succeed and the
    // message ends in id/db_image_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

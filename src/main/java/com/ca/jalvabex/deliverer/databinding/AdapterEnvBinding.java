/*
 * Binds the adapter_env layout, a LinearLayout root holding one TextView, tvEnv. Both inflate
 * overloads end in bind, which throws a NullPointerException naming tv_env if that view is not
 * found.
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

public final class AdapterEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnv;

  private AdapterEnvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnv) {
    this.rootView = rootView;
    this.tvEnv = tvEnv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEnvBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With a single lookup, id can only hold tv_env when the error path below runs.
    missingId: {
      id = R.id.tv_env;
      TextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AdapterEnvBinding((LinearLayout) rootView, tvEnv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

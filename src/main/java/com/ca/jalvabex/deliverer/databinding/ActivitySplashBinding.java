/*
 * Binds the splash layout, a LinearLayout root holding one image view. Both inflate overloads end
 * in bind. With a single required child, bind checks it directly instead of using a labeled block
 * and throws a NullPointerException naming the ID when it is missing.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activitySplashIvSplash;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activitySplashIvSplash) {
    this.rootView = rootView;
    this.activitySplashIvSplash = activitySplashIvSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when asked; asking with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.activity_splash_iv_splash;
    ImageView activitySplashIvSplash = ViewBindings.findChildViewById(rootView, id);
    // The resource name is looked up only on failure, so the message gives the readable ID name
    // rather than the raw integer.
    if (activitySplashIvSplash == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the splash layout's root to be a LinearLayout.
    return new ActivitySplashBinding((LinearLayout) rootView, activitySplashIvSplash);
  }
}

/*
 * Holds typed references to the inner-browser layout's back icon, container frame, title bar and
 * title text. Both inflate overloads end in bind, which looks up every child once and stores it in
 * a final field. A layout that lacks any of the four IDs throws NullPointerException instead of
 * returning a half-filled binding.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivityInnerBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityInnerBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout flContainer, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent only supplies layout parameters;
   * the root is then added by hand when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityInnerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inner_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInnerBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup. A break therefore leaves id naming the
    // first missing view: if back_iv is found but fl_container is not, the message names
    // fl_container and title_bar is never searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInnerBrowserBinding((ConstraintLayout) rootView, backIv, flContainer,
          titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

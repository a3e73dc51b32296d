/*
 * Binds the system-message detail screen: a title text view, a nested title-bar binding, a content
 * text view and a view-more text view under a LinearLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the IDs in order and builds the binding only
 * when all four are found. The included title is found as a plain View and handed to
 * DCusTitleLayoutBinding.bind, so its inner views live in that child binding.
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

public final class ActivitySysMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailTitleView;

  /**
   * A child binding for the included title layout; its root is the view found under include_title.
   */
  @NonNull
  public final DCusTitleLayoutBinding includeTitle;

  @NonNull
  public final TextView messageContentView;

  @NonNull
  public final TextView tvViewMore;

  private ActivitySysMessageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailTitleView, @NonNull DCusTitleLayoutBinding includeTitle,
      @NonNull TextView messageContentView, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.detailTitleView = detailTitleView;
    this.includeTitle = includeTitle;
    this.messageContentView = messageContentView;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true makes the method add the root to parent itself after inflating, so parent
   * must not be null in that case.
   */
  @NonNull
  public static ActivitySysMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sys_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMessageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out on a null lookup keeps id at the missing view's ID. If message_content_view is
    // absent, for example, the message names it and tv_view_more is never searched.
    missingId: {
      id = R.id.detail_title_view;
      TextView detailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleView == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before the remaining two
      // lookups run.
      DCusTitleLayoutBinding binding_includeTitle = DCusTitleLayoutBinding.bind(includeTitle);

      id = R.id.message_content_view;
      TextView messageContentView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentView == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySysMessageDetailsBinding((LinearLayout) rootView, detailTitleView,
          binding_includeTitle, messageContentView, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

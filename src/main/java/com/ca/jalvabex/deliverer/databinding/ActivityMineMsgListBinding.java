/*
 * Binds the message-list screen: an empty-state text view, a nested binding for the included title
 * layout, and a RecyclerView under a LinearLayout root. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks each ID in order and builds the binding only when all
 * three are present. The title is found as a plain View and then wrapped by
 * DCusTitleLayoutBinding, so its inner views are reached through includeTitle rather than through
 * fields here.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivityMineMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * A child binding rather than a view; its root is the view found under include_title.
   */
  @NonNull
  public final DCusTitleLayoutBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMineMsgListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull DCusTitleLayoutBinding includeTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMsgListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View because only the included layout's own binding knows its type. The
      // nested bind runs before recycler_view is searched, so its result comes first.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      DCusTitleLayoutBinding binding_includeTitle = DCusTitleLayoutBinding.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityMineMsgListBinding((LinearLayout) rootView, emptyView, binding_includeTitle,
          recyclerView);
    }
    // Reached only through a break, so id names the first view that was not found, e.g.
    // recycler_view when the other two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

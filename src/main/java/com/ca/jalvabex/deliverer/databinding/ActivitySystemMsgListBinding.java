/*
 * Binds the activity_system_msg_list layout, rooted at a LinearLayout, to the TextView emptyView,
 * a RecyclerView, and a nested binding for an included title layout. Both inflate overloads hand
 * the root to bind. bind checks the three ids in order and throws a NullPointerException naming
 * the first one it cannot find.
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

public final class ActivitySystemMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds a nested binding rather than a view, so callers reach the included title's children
   * through this object.
   */
  @NonNull
  public final DCusTitleLayoutBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySystemMsgListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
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
  public static ActivitySystemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_msg_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View because only the include's root is needed here;
      // DCusTitleLayoutBinding binds what lies inside it.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so DCusTitleLayoutBinding.bind never receives null from
      // here. An exception thrown inside it propagates without reaching the error path below.
      DCusTitleLayoutBinding binding_includeTitle = DCusTitleLayoutBinding.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySystemMsgListBinding((LinearLayout) rootView, emptyView,
          binding_includeTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

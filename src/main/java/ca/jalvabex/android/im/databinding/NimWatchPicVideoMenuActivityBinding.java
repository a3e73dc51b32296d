/*
 * Binds the picture and video menu screen, a LinearLayout root holding an AppBarLayout, a Toolbar
 * and a RecyclerView, to typed fields. inflate builds R.layout.nim_watch_pic_video_menu_activity
 * and calls bind. bind fails if any of the three views is missing. After bind, an activity can
 * show getRoot and reach the toolbar and list through the fields.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

import com.google.android.material.appbar.AppBarLayout;

public final class NimWatchPicVideoMenuActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx Toolbar, so the view with this ID must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private NimWatchPicVideoMenuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimWatchPicVideoMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, which suits passing getRoot to an activity's
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimWatchPicVideoMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_watch_pic_video_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimWatchPicVideoMenuActivityBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order: app bar, recycler view, toolbar. The first miss leaves its
    // ID in id for the error below.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout.
      return new NimWatchPicVideoMenuActivityBinding((LinearLayout) rootView, appBarLayout,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nim_activity_image_grid layout: a LinearLayout root, a TextView, a RelativeLayout, a
 * RecyclerView and an included top bar. The content field is not looked up, since it is the root
 * itself. bind resolves btn_ok, footer_bar, gridview and top_bar in that order and throws on the
 * first one missing. It then hands the top_bar view to NimIncludeTopBarCancelBinding.bind and
 * stores that result in topBar.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimActivityImageGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final RecyclerView gridview;

  /**
   * Holds the nested binding built from the top_bar view, not the view itself.
   */
  @NonNull
  public final NimIncludeTopBarCancelBinding topBar;

  private NimActivityImageGridBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout content, @NonNull RelativeLayout footerBar,
      @NonNull RecyclerView gridview, @NonNull NimIncludeTopBarCancelBinding topBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.content = content;
    this.footerBar = footerBar;
    this.gridview = gridview;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; with attachToParent true the root is added by addView, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.nim_activity_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityImageGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root layout itself is the content layout
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.footer_bar;
      RelativeLayout footerBar = rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The include is first found as a plain View so that its absence is reported under the
      // top_bar ID before the nested bind runs.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      NimIncludeTopBarCancelBinding binding_topBar = NimIncludeTopBarCancelBinding.bind(topBar);

      // content and the cast root are the same LinearLayout, so content and getRoot return one
      // object.
      return new NimActivityImageGridBinding((LinearLayout) rootView, btnOk, content, footerBar,
          gridview, binding_topBar);
    }
    // id names whichever of btn_ok, footer_bar, gridview or top_bar was not found; the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

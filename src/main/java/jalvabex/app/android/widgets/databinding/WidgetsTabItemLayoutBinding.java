/*
 * Gives typed access to the widgets_tab_item_layout: bind finds four required children by ID, two
 * of them GlideImageView instances, and keeps them with the RelativeLayout root in final fields.
 * The inflate overloads only create the tree and delegate to bind. A child missing from the tree
 * ends binding with an exception naming its resource.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageView;

import jalvabex.app.android.widgets.R;

public final class WidgetsTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView ivCornerMark;

  @NonNull
  public final ImageView ivCustomRedPoint;

  @NonNull
  public final GlideImageView ivCustomTabIcon;

  @NonNull
  public final TextView tvCustomTabText;

  private WidgetsTabItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView ivCornerMark, @NonNull ImageView ivCustomRedPoint,
      @NonNull GlideImageView ivCustomTabIcon, @NonNull TextView tvCustomTabText) {
    this.rootView = rootView;
    this.ivCornerMark = ivCornerMark;
    this.ivCustomRedPoint = ivCustomRedPoint;
    this.ivCustomTabIcon = ivCustomTabIcon;
    this.tvCustomTabText = tvCustomTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, which leaves the root detached and without container layout params.
   */
  @NonNull
  public static WidgetsTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root; attaching, when
    // requested, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.widgets_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_corner_mark;
      // findViewById searches the root and its descendants, and its generic return takes the
      // GlideImageView type from the assignment; a view with this ID of another type would throw
      // ClassCastException.
      GlideImageView ivCornerMark = rootView.findViewById(id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_custom_red_point;
      ImageView ivCustomRedPoint = rootView.findViewById(id);
      if (ivCustomRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_custom_tab_icon;
      GlideImageView ivCustomTabIcon = rootView.findViewById(id);
      if (ivCustomTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_custom_tab_text;
      TextView tvCustomTabText = rootView.findViewById(id);
      if (tvCustomTabText == null) {
        break missingId;
      }

      return new WidgetsTabItemLayoutBinding((RelativeLayout) rootView, ivCornerMark,
          ivCustomRedPoint, ivCustomTabIcon, tvCustomTabText);
    }
    // Turns the ID that broke the block back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

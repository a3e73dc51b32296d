/*
 * Binds the load-more row of the recent contact list, a RelativeLayout holding a divider and a
 * label, to typed fields. inflate builds R.layout.nim_recent_contact_list_item_load_more and calls
 * bind. bind needs both children to be present and throws with the missing ID otherwise.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimRecentContactListItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvLoadMore;

  private NimRecentContactListItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull View topLine, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root stays detached unless attachToParent adds it to a
    // non-null parent below.
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // top_line is checked before tv_load_more, so a layout missing both reports top_line.
    missingId: {
      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // This cast is what ties the binding to a RelativeLayout root; another root type throws
      // ClassCastException.
      return new NimRecentContactListItemLoadMoreBinding((RelativeLayout) rootView, topLine,
          tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

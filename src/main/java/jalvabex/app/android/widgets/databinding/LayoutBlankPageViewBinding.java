/*
 * Binds layout_blank_page_view, a RelativeLayout root holding an icon, a content text and cancel
 * and sure texts inside an ll_common_empty container. inflate creates the tree and hands it to
 * bind. bind resolves five views by id and reuses the root as rlEmpty. The binding exists only
 * when all five lookups succeed. Otherwise the first missing view ends binding with a
 * NullPointerException that names it.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class LayoutBlankPageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShowIcon;

  @NonNull
  public final LinearLayout llCommonEmpty;

  /**
   * Same object as rootView; taken from the root rather than looked up.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommonContent;

  @NonNull
  public final TextView tvSure;

  private LayoutBlankPageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShowIcon, @NonNull LinearLayout llCommonEmpty,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvCancel,
      @NonNull TextView tvCommonContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivShowIcon = ivShowIcon;
    this.llCommonEmpty = llCommonEmpty;
    this.rlEmpty = rlEmpty;
    this.tvCancel = tvCancel;
    this.tvCommonContent = tvCommonContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlankPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlankPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind always sees this layout's root; addView below attaches
    // it only when requested.
    View root = inflater.inflate(R.layout.layout_blank_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlankPageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name it.
    int id;
    // Views are checked in field order, so the message names the first missing one. For example,
    // if iv_show_icon and ll_common_empty exist but tv_cancel does not, id holds R.id.tv_cancel,
    // the exception names tv_cancel, and tv_common_content and tv_sure are never searched.
    missingId: {
      id = R.id.iv_show_icon;
      ImageView ivShowIcon = rootView.findViewById(id);
      if (ivShowIcon == null) {
        break missingId;
      }

      id = R.id.ll_common_empty;
      LinearLayout llCommonEmpty = rootView.findViewById(id);
      if (llCommonEmpty == null) {
        break missingId;
      }

      // rlEmpty is the root cast to RelativeLayout, so it needs no id check; id still holds
      // R.id.ll_common_empty here and is reassigned before the next lookup.
      RelativeLayout rlEmpty = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_content;
      TextView tvCommonContent = rootView.findViewById(id);
      if (tvCommonContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Root and rlEmpty are passed as the same instance.
      return new LayoutBlankPageViewBinding((RelativeLayout) rootView, ivShowIcon, llCommonEmpty,
          rlEmpty, tvCancel, tvCommonContent, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

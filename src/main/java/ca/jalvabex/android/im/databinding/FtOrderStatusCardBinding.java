/*
 * View binding for the order status card layout: a FrameLayout root holding a LinearLayout card
 * with a title TextView and a content TextView. inflate builds the tree and hands it to bind. bind
 * resolves all three required views by id and builds the binding only if each one is found;
 * otherwise it throws, naming the first id that is missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * Holds typed references to the views of R.layout.ft_order_status_card.
 */
public final class FtOrderStatusCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llOrderStatusCard;

  @NonNull
  public final TextView tvTitleOrderStatusCard;

  @NonNull
  public final TextView tvContentOrderStatusCard;

  private FtOrderStatusCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llOrderStatusCard, @NonNull TextView tvTitleOrderStatusCard, @NonNull TextView tvContentOrderStatusCard) {
    this.rootView = rootView;
    this.llOrderStatusCard = llOrderStatusCard;
    this.tvTitleOrderStatusCard = tvTitleOrderStatusCard;
    this.tvContentOrderStatusCard = tvContentOrderStatusCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtOrderStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtOrderStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the card's own root, not the parent; the optional
    // attach follows as a separate step.
    View root = inflater.inflate(R.layout.ft_order_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtOrderStatusCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. So if both the title and the content
    // are missing, only the title is reported: id still holds R.id.tvTitleOrderStatusCard when the
    // block is left.
    missingId: {
      id = R.id.llOrderStatusCard;
      LinearLayout llOrderStatusCard = rootView.findViewById(id);
      if (llOrderStatusCard == null) {
        break missingId;
      }
      id = R.id.tvTitleOrderStatusCard;
      TextView tvTitleOrderStatusCard = rootView.findViewById(id);
      if (tvTitleOrderStatusCard == null) {
        break missingId;
      }
      id = R.id.tvContentOrderStatusCard;
      TextView tvContentOrderStatusCard = rootView.findViewById(id);
      if (tvContentOrderStatusCard == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a FrameLayout.
      return new FtOrderStatusCardBinding((FrameLayout) rootView, llOrderStatusCard, tvTitleOrderStatusCard, tvContentOrderStatusCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

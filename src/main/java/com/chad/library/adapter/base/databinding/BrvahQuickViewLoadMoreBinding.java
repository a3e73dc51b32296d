/*
 * Binds the load-more footer layout to typed fields. inflate builds the view tree from
 * brvah_quick_view_load_more and passes it to bind. bind looks up eight child views by id and
 * stores them, with the root, in final fields. bind can also be called directly on a view that has
 * already been inflated. If any view is absent, bind throws and names the missing id instead of
 * returning a partly filled binding.
 */
package com.chad.library.adapter.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.R;

/**
 * All fields are set once in the private constructor, so instances come only from inflate or bind.
 */
public final class BrvahQuickViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llHistoryOrder;

  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvMessageHistoryOrder;

  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  private BrvahQuickViewLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llHistoryOrder, @NonNull FrameLayout loadMoreLoadEndView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull TextView tvLoadMore, @NonNull TextView tvMessageHistoryOrder,
      @NonNull View vLineLeft, @NonNull View vLineRight) {
    this.rootView = rootView;
    this.llHistoryOrder = llHistoryOrder;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.tvLoadMore = tvLoadMore;
    this.tvMessageHistoryOrder = tvMessageHistoryOrder;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrvahQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrvahQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment is done separately below, while a non-null
    // parent still supplies the root's layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.brvah_quick_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrvahQuickViewLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this labeled block to the throw below, with id still
    // holding the failed lookup. For example, if tv_load_more is absent, the first four lookups
    // pass and the error names tv_load_more.
    missingId: {
      id = R.id.ll_history_order;
      LinearLayout llHistoryOrder = rootView.findViewById(id);
      if (llHistoryOrder == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = rootView.findViewById(id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = rootView.findViewById(id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = rootView.findViewById(id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = rootView.findViewById(id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_message_history_order;
      TextView tvMessageHistoryOrder = rootView.findViewById(id);
      if (tvMessageHistoryOrder == null) {
        break missingId;
      }

      id = R.id.v_line_left;
      View vLineLeft = rootView.findViewById(id);
      if (vLineLeft == null) {
        break missingId;
      }

      id = R.id.v_line_right;
      View vLineRight = rootView.findViewById(id);
      if (vLineRight == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast throws ClassCastException if
      // the view given to bind is not a FrameLayout.
      return new BrvahQuickViewLoadMoreBinding((FrameLayout) rootView, llHistoryOrder,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, tvLoadMore,
          tvMessageHistoryOrder, vLineLeft, vLineRight);
    }
    // getResourceName gives the full package:type/entry name of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a progress overlay made of a LinearLayout root, a ProgressBar and a TextView. The root
 * doubles as the messageItemThumbProgressCover field, so the same view is reachable through
 * getRoot and through that field. inflate builds R.layout.nim_message_item_thumb_progress_bar_text
 * and passes it to bind, which resolves the two children and throws on the first one missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimMessageItemThumbProgressBarTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar messageItemThumbProgressBar;

  /**
   * Refers to the same object as rootView, so layout or visibility changes through either
   * reference affect the whole overlay.
   */
  @NonNull
  public final LinearLayout messageItemThumbProgressCover;

  @NonNull
  public final TextView messageItemThumbProgressText;

  private NimMessageItemThumbProgressBarTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar messageItemThumbProgressBar,
      @NonNull LinearLayout messageItemThumbProgressCover,
      @NonNull TextView messageItemThumbProgressText) {
    this.rootView = rootView;
    this.messageItemThumbProgressBar = messageItemThumbProgressBar;
    this.messageItemThumbProgressCover = messageItemThumbProgressCover;
    this.messageItemThumbProgressText = messageItemThumbProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemThumbProgressBarTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemThumbProgressBarTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_thumb_progress_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemThumbProgressBarTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bar is checked first, so if both children are missing the error names
      // message_item_thumb_progress_bar.
      id = R.id.message_item_thumb_progress_bar;
      ProgressBar messageItemThumbProgressBar = rootView.findViewById(id);
      if (messageItemThumbProgressBar == null) {
        break missingId;
      }

      // Taken from the root by cast instead of lookup, between the two findViewById calls; it
      // never takes the missing-view path and fails only with ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout messageItemThumbProgressCover = (LinearLayout) rootView;

      id = R.id.message_item_thumb_progress_text;
      TextView messageItemThumbProgressText = rootView.findViewById(id);
      if (messageItemThumbProgressText == null) {
        break missingId;
      }

      return new NimMessageItemThumbProgressBarTextBinding((LinearLayout) rootView,
          messageItemThumbProgressBar, messageItemThumbProgressCover, messageItemThumbProgressText);
    }
    // Reached only when one of the two lookups returned null, with id holding that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

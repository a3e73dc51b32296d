/*
 * Binds the single emoji cell layout, a RelativeLayout holding one ImageView. inflate expands
 * R.layout.nim_emoji_item, and bind checks for the imgEmoji view before wrapping root and image in
 * the holder.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimEmojiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEmoji;

  private NimEmojiItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEmoji) {
    this.rootView = rootView;
    this.imgEmoji = imgEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the parent's layout params while leaving the add to the
    // check below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEmoji;
      ImageView imgEmoji = rootView.findViewById(id);
      if (imgEmoji == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after the image is found; any other root type throws
      // ClassCastException.
      return new NimEmojiItemBinding((RelativeLayout) rootView, imgEmoji);
    }
    // Reached only by the break above, so id is R.id.imgEmoji and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video message item layout to typed fields. Either inflate builds the tree from
 * R.layout.nim_message_item_video and hands it to bind, or a caller passes an already inflated
 * view straight to bind. bind finds the thumbnail view and the play container and stores them with
 * the root FrameLayout, so every field is non-null once an instance exists.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.ui.imageview.MsgThumbImageView;

public final class NimMessageItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final LinearLayout messageItemVideoPlay;

  private NimMessageItemVideoBinding(@NonNull FrameLayout rootView,
      @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull LinearLayout messageItemVideoPlay) {
    this.rootView = rootView;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.messageItemVideoPlay = messageItemVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.nim_message_item_video, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the ID that was not
    // found, so the error below names exactly that view.
    missingId: {
      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.message_item_video_play;
      LinearLayout messageItemVideoPlay = rootView.findViewById(id);
      if (messageItemVideoPlay == null) {
        break missingId;
      }

      return new NimMessageItemVideoBinding((FrameLayout) rootView, messageItemThumbThumbnail,
          messageItemVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

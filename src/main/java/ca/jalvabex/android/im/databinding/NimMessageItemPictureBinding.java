/*
 * Binds the picture message body: a RelativeLayout root holding a MsgThumbImageView thumbnail plus
 * the ivReset ImageView and the rlResetSendImg RelativeLayout. inflate builds
 * R.layout.nim_message_item_picture and passes it to bind, which resolves the three children in
 * order and throws, naming the first one missing.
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
import ca.jalvabex.android.im.common.ui.imageview.MsgThumbImageView;

public final class NimMessageItemPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReset;

  /**
   * Typed as MsgThumbImageView, so the layout must declare that class under
   * message_item_thumb_thumbnail or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final RelativeLayout rlResetSendImg;

  private NimMessageItemPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReset, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull RelativeLayout rlResetSendImg) {
    this.rootView = rootView;
    this.ivReset = ivReset;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.rlResetSendImg = rlResetSendImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching is done separately, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemPictureBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if both iv_reset and rl_reset_send_img are missing, only
    // iv_reset is reported, because the block is left at the first break.
    missingId: {
      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_reset_send_img;
      RelativeLayout rlResetSendImg = rootView.findViewById(id);
      if (rlResetSendImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new NimMessageItemPictureBinding((RelativeLayout) rootView, ivReset,
          messageItemThumbThumbnail, rlResetSendImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

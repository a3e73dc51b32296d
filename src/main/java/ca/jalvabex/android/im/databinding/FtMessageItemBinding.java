/*
 * Holds typed references to the nineteen child views of the ft_message_item layout, whose root
 * must be a RelativeLayout. inflate creates the tree and always hands it to bind. bind resolves
 * each id in a fixed order and throws at the first absent one; otherwise it passes every found
 * view to the private constructor. Both portrait views, left and right, are required and typed as
 * HeadImageView, so a view of another class under those ids fails the assignment in bind.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.ui.imageview.HeadImageView;

public final class FtMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final FrameLayout messageItemBodyLayout;

  @NonNull
  public final LinearLayout messageItemContainerWithReplyTip;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final LinearLayout messageItemExtension;

  @NonNull
  public final FrameLayout messageItemExtensionLayout;

  /**
   * Typed as AppCompatCheckBox rather than the platform CheckBox, so the view under this id must
   * be one for bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox messageItemMultiCheckBox;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  @NonNull
  public final ImageView messageItemPin;

  @NonNull
  public final HeadImageView messageItemPortraitLeft;

  @NonNull
  public final HeadImageView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemReply;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView teamAckMsg;

  @NonNull
  public final TextView tvReplyTipAboveMsg;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have returned non-null
   * views.
   */
  private FtMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageItemAlert, @NonNull LinearLayout messageItemBody,
      @NonNull FrameLayout messageItemBodyLayout,
      @NonNull LinearLayout messageItemContainerWithReplyTip,
      @NonNull FrameLayout messageItemContent, @NonNull LinearLayout messageItemExtension,
      @NonNull FrameLayout messageItemExtensionLayout,
      @NonNull AppCompatCheckBox messageItemMultiCheckBox, @NonNull ImageView messageItemNameIcon,
      @NonNull LinearLayout messageItemNameLayout, @NonNull TextView messageItemNickname,
      @NonNull ImageView messageItemPin, @NonNull HeadImageView messageItemPortraitLeft,
      @NonNull HeadImageView messageItemPortraitRight, @NonNull ProgressBar messageItemProgress,
      @NonNull TextView messageItemReply, @NonNull TextView messageItemTime,
      @NonNull TextView teamAckMsg, @NonNull TextView tvReplyTipAboveMsg) {
    this.rootView = rootView;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyLayout = messageItemBodyLayout;
    this.messageItemContainerWithReplyTip = messageItemContainerWithReplyTip;
    this.messageItemContent = messageItemContent;
    this.messageItemExtension = messageItemExtension;
    this.messageItemExtensionLayout = messageItemExtensionLayout;
    this.messageItemMultiCheckBox = messageItemMultiCheckBox;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPin = messageItemPin;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemProgress = messageItemProgress;
    this.messageItemReply = messageItemReply;
    this.messageItemTime = messageItemTime;
    this.teamAckMsg = teamAckMsg;
    this.tvReplyTipAboveMsg = tvReplyTipAboveMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes yield no LayoutParams until a caller adds it
   * to a container.
   */
  @NonNull
  public static FtMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.ft_message_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMessageItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // The order below fixes which id is reported when several are absent. For example, with both
      // message_item_pin and message_item_time missing, only message_item_pin is named, because it
      // is checked first.
      id = R.id.message_item_alert;
      ImageView messageItemAlert = rootView.findViewById(id);
      if (messageItemAlert == null) {
        break missingId;
      }

      id = R.id.message_item_body;
      LinearLayout messageItemBody = rootView.findViewById(id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.message_item_body_layout;
      FrameLayout messageItemBodyLayout = rootView.findViewById(id);
      if (messageItemBodyLayout == null) {
        break missingId;
      }

      id = R.id.message_item_container_with_reply_tip;
      LinearLayout messageItemContainerWithReplyTip = rootView.findViewById(id);
      if (messageItemContainerWithReplyTip == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = rootView.findViewById(id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_extension;
      LinearLayout messageItemExtension = rootView.findViewById(id);
      if (messageItemExtension == null) {
        break missingId;
      }

      id = R.id.message_item_extension_layout;
      FrameLayout messageItemExtensionLayout = rootView.findViewById(id);
      if (messageItemExtensionLayout == null) {
        break missingId;
      }

      id = R.id.message_item_multi_check_box;
      // The generic findViewById result is assigned to AppCompatCheckBox, so a view of another
      // class under this id throws ClassCastException here instead of leaving through the break.
      AppCompatCheckBox messageItemMultiCheckBox = rootView.findViewById(id);
      if (messageItemMultiCheckBox == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = rootView.findViewById(id);
      if (messageItemNameIcon == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = rootView.findViewById(id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = rootView.findViewById(id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_pin;
      ImageView messageItemPin = rootView.findViewById(id);
      if (messageItemPin == null) {
        break missingId;
      }

      // Both portraits are looked up and required, so the layout must contain the left and the
      // right one even if only one is shown.
      id = R.id.message_item_portrait_left;
      HeadImageView messageItemPortraitLeft = rootView.findViewById(id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      HeadImageView messageItemPortraitRight = rootView.findViewById(id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = rootView.findViewById(id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.message_item_reply;
      TextView messageItemReply = rootView.findViewById(id);
      if (messageItemReply == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = rootView.findViewById(id);
      if (messageItemTime == null) {
        break missingId;
      }

      // The last two ids do not follow the message_item_ prefix, and error messages use these
      // exact resource names.
      id = R.id.team_ack_msg;
      TextView teamAckMsg = rootView.findViewById(id);
      if (teamAckMsg == null) {
        break missingId;
      }

      id = R.id.tv_reply_tip_above_msg;
      TextView tvReplyTipAboveMsg = rootView.findViewById(id);
      if (tvReplyTipAboveMsg == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new FtMessageItemBinding((RelativeLayout) rootView, messageItemAlert, messageItemBody,
          messageItemBodyLayout, messageItemContainerWithReplyTip, messageItemContent,
          messageItemExtension, messageItemExtensionLayout, messageItemMultiCheckBox,
          messageItemNameIcon, messageItemNameLayout, messageItemNickname, messageItemPin,
          messageItemPortraitLeft, messageItemPortraitRight, messageItemProgress, messageItemReply,
          messageItemTime, teamAckMsg, tvReplyTipAboveMsg);
    }
    // For example, if message_item_progress is the only missing view, the fourteen lookups before
    // it succeeded, id holds message_item_progress, and the message ends with that resource name.
    // getResourceName throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

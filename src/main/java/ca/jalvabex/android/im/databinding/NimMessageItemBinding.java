/*
 * Binds the main message-item row: a RelativeLayout root and twenty-two child references, from
 * alert, body and content views through name, pin, portrait, progress, reply and time views.
 * inflate builds the tree from R.layout.nim_message_item and hands it to bind, which walks the IDs
 * in a fixed order and stops at the first missing one. One child, tvItemRecipt, is itself a nested
 * binding, so bind hands its subtree to NimReadReciptLayoutBinding.bind. Every field is final and
 * set only in the private constructor, so a binding's references never change after bind returns.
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
import ca.jalvabex.android.im.common.ui.imageview.HeadView;

public final class NimMessageItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final RelativeLayout messageItemBodyLayout;

  @NonNull
  public final LinearLayout messageItemContainerWithReplyTip;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final FrameLayout messageItemContentTranslate;

  @NonNull
  public final RelativeLayout messageItemExtBody;

  @NonNull
  public final LinearLayout messageItemExtension;

  @NonNull
  public final FrameLayout messageItemExtensionLayout;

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

  /**
   * The left and right portraits share the HeadView type but are separate IDs; both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final HeadView messageItemPortraitLeft;

  @NonNull
  public final HeadView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemReply;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView teamAckMsg;

  /**
   * Not a View but a nested binding whose own fields are resolved by NimReadReciptLayoutBinding
   * from the view found under R.id.tvItemRecipt.
   */
  @NonNull
  public final NimReadReciptLayoutBinding tvItemRecipt;

  @NonNull
  public final TextView tvReplyTipAboveMsg;

  /**
   * Private, so instances come only from bind, after every argument was found non-null.
   */
  private NimMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageItemAlert, @NonNull LinearLayout messageItemBody,
      @NonNull RelativeLayout messageItemBodyLayout,
      @NonNull LinearLayout messageItemContainerWithReplyTip,
      @NonNull FrameLayout messageItemContent,
      @NonNull FrameLayout messageItemContentTranslate,
      @NonNull RelativeLayout messageItemExtBody,
      @NonNull LinearLayout messageItemExtension,
      @NonNull FrameLayout messageItemExtensionLayout,
      @NonNull AppCompatCheckBox messageItemMultiCheckBox,
      @NonNull ImageView messageItemNameIcon, @NonNull LinearLayout messageItemNameLayout,
      @NonNull TextView messageItemNickname, @NonNull ImageView messageItemPin,
      @NonNull HeadView messageItemPortraitLeft, @NonNull HeadView messageItemPortraitRight,
      @NonNull ProgressBar messageItemProgress, @NonNull TextView messageItemReply,
      @NonNull TextView messageItemTime, @NonNull TextView teamAckMsg,
      @NonNull NimReadReciptLayoutBinding tvItemRecipt, @NonNull TextView tvReplyTipAboveMsg) {
    this.rootView = rootView;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyLayout = messageItemBodyLayout;
    this.messageItemContainerWithReplyTip = messageItemContainerWithReplyTip;
    this.messageItemContent = messageItemContent;
    this.messageItemContentTranslate = messageItemContentTranslate;
    this.messageItemExtBody = messageItemExtBody;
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
    this.tvItemRecipt = tvItemRecipt;
    this.tvReplyTipAboveMsg = tvReplyTipAboveMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the first view not found;
    // the checks run in the order written here, from message_item_alert down to
    // tv_reply_tip_above_msg.
    int id;
    missingId: {
      id = R.id.message_item_alert;
      // findViewById's generic result is cast at this assignment, so a view of a different class
      // under this ID throws ClassCastException rather than taking the missing-view path; the same
      // holds for every lookup below.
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
      RelativeLayout messageItemBodyLayout = rootView.findViewById(id);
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

      id = R.id.message_item_content_translate;
      FrameLayout messageItemContentTranslate = rootView.findViewById(id);
      if (messageItemContentTranslate == null) {
        break missingId;
      }

      id = R.id.message_item_ext_body;
      RelativeLayout messageItemExtBody = rootView.findViewById(id);
      if (messageItemExtBody == null) {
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
      // Typed as AppCompatCheckBox, so the layout must declare that class, or a subclass, under
      // message_item_multi_check_box.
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

      id = R.id.message_item_portrait_left;
      // HeadView is a project type, so the view under this ID must be a HeadView or bind throws
      // ClassCastException.
      HeadView messageItemPortraitLeft = rootView.findViewById(id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      HeadView messageItemPortraitRight = rootView.findViewById(id);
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

      id = R.id.team_ack_msg;
      TextView teamAckMsg = rootView.findViewById(id);
      if (teamAckMsg == null) {
        break missingId;
      }

      id = R.id.tvItemRecipt;
      // Taken as a plain View because its inner fields are resolved by the nested binding, not
      // here.
      View tvItemRecipt = rootView.findViewById(id);
      if (tvItemRecipt == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is thrown before
      // tv_reply_tip_above_msg is even checked.
      NimReadReciptLayoutBinding binding_tvItemRecipt = NimReadReciptLayoutBinding.bind(tvItemRecipt);

      id = R.id.tv_reply_tip_above_msg;
      TextView tvReplyTipAboveMsg = rootView.findViewById(id);
      if (tvReplyTipAboveMsg == null) {
        break missingId;
      }

      // The final cast needs a RelativeLayout root; all twenty-two references are known to be
      // non-null here, since any null lookup broke out of the block earlier.
      return new NimMessageItemBinding((RelativeLayout) rootView, messageItemAlert, messageItemBody,
          messageItemBodyLayout, messageItemContainerWithReplyTip, messageItemContent,
          messageItemContentTranslate, messageItemExtBody, messageItemExtension,
          messageItemExtensionLayout, messageItemMultiCheckBox, messageItemNameIcon,
          messageItemNameLayout, messageItemNickname, messageItemPin, messageItemPortraitLeft,
          messageItemPortraitRight, messageItemProgress, messageItemReply, messageItemTime, teamAckMsg,
          binding_tvItemRecipt, tvReplyTipAboveMsg);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // layout ID that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

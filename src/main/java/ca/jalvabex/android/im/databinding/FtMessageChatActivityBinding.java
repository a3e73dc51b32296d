/*
 * Holds typed references to the views of the ft_message_chat_activity layout, with four included
 * sections exposed as their own binding objects instead of raw views. inflate builds the tree and
 * hands it to bind. bind resolves each id in a fixed order and throws at the first absent one. For
 * ftLocationHorseMan, ftOrderStatusCard, stopChatting and titleBar it passes the found view to the
 * matching binding class's bind. The root must be a LinearLayout and is stored both as rootView
 * and as messageActivityLayout.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.session.helper.MsgBkImageView;
import ca.jalvabex.android.im.business.session.view.CommonWordsView;

public final class FtMessageChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonWordsView commonWords;

  /**
   * Wraps a sub-tree rather than a single widget; its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final FtLocationHorseManBinding ftLocationHorseMan;

  @NonNull
  public final FtOrderStatusCardBinding ftOrderStatusCard;

  @NonNull
  public final ImageView ivVoiceRecode;

  @NonNull
  public final RelativeLayout layoutPlayAudio;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  /**
   * The root view itself, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout messageActivityLayout;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final FtMessageStateStopBinding stopChatting;

  @NonNull
  public final FrameLayout teamNotifyBarPanel;

  @NonNull
  public final TextView timerTip;

  @NonNull
  public final LinearLayout timerTipContainer;

  @NonNull
  public final FtCommonTitleBarBinding titleBar;

  /**
   * Private, so an instance exists only after bind has found every view and built all four nested
   * bindings.
   */
  private FtMessageChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonWordsView commonWords, @NonNull FtLocationHorseManBinding ftLocationHorseMan,
      @NonNull FtOrderStatusCardBinding ftOrderStatusCard, @NonNull ImageView ivVoiceRecode,
      @NonNull RelativeLayout layoutPlayAudio, @NonNull MsgBkImageView messageActivityBackground,
      @NonNull LinearLayout messageActivityLayout,
      @NonNull FrameLayout messageActivityListViewContainer, @NonNull RecyclerView messageListView,
      @NonNull FtMessageStateStopBinding stopChatting, @NonNull FrameLayout teamNotifyBarPanel,
      @NonNull TextView timerTip, @NonNull LinearLayout timerTipContainer,
      @NonNull FtCommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.commonWords = commonWords;
    this.ftLocationHorseMan = ftLocationHorseMan;
    this.ftOrderStatusCard = ftOrderStatusCard;
    this.ivVoiceRecode = ivVoiceRecode;
    this.layoutPlayAudio = layoutPlayAudio;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityLayout = messageActivityLayout;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.stopChatting = stopChatting;
    this.teamNotifyBarPanel = teamNotifyBarPanel;
    this.timerTip = timerTip;
    this.timerTipContainer = timerTipContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies the root's LayoutParams, and
    // attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.ft_message_chat_activity, parent, false);
    // attachToParent true with a null parent fails, because addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMessageChatActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.commonWords;
      CommonWordsView commonWords = rootView.findViewById(id);
      if (commonWords == null) {
        break missingId;
      }

      id = R.id.ftLocationHorseMan;
      // Looked up as a plain View and null-checked before being wrapped, so a missing included
      // section is reported here under its own id.
      View ftLocationHorseMan = rootView.findViewById(id);
      if (ftLocationHorseMan == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so whatever it raises surfaces ahead
      // of a missing ivVoiceRecode or any later view.
      FtLocationHorseManBinding binding_ftLocationHorseMan = FtLocationHorseManBinding.bind(ftLocationHorseMan);

      id = R.id.ftOrderStatusCard;
      View ftOrderStatusCard = rootView.findViewById(id);
      if (ftOrderStatusCard == null) {
        break missingId;
      }
      FtOrderStatusCardBinding binding_ftOrderStatusCard = FtOrderStatusCardBinding.bind(ftOrderStatusCard);

      id = R.id.ivVoiceRecode;
      ImageView ivVoiceRecode = rootView.findViewById(id);
      if (ivVoiceRecode == null) {
        break missingId;
      }

      id = R.id.layoutPlayAudio;
      RelativeLayout layoutPlayAudio = rootView.findViewById(id);
      if (layoutPlayAudio == null) {
        break missingId;
      }

      // The resource name is message_activity_background while the field is camelCase, and error
      // messages use the resource form.
      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground = rootView.findViewById(id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after six lookups have already passed.
      LinearLayout messageActivityLayout = (LinearLayout) rootView;

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = rootView.findViewById(id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = rootView.findViewById(id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.stopChatting;
      View stopChatting = rootView.findViewById(id);
      if (stopChatting == null) {
        break missingId;
      }
      // Same pattern as the other included sections: a null check under this id, then wrapping by
      // FtMessageStateStopBinding.bind.
      FtMessageStateStopBinding binding_stopChatting = FtMessageStateStopBinding.bind(stopChatting);

      id = R.id.team_notify_bar_panel;
      FrameLayout teamNotifyBarPanel = rootView.findViewById(id);
      if (teamNotifyBarPanel == null) {
        break missingId;
      }

      id = R.id.timer_tip;
      TextView timerTip = rootView.findViewById(id);
      if (timerTip == null) {
        break missingId;
      }

      id = R.id.timer_tip_container;
      LinearLayout timerTipContainer = rootView.findViewById(id);
      if (timerTipContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      FtCommonTitleBarBinding binding_titleBar = FtCommonTitleBarBinding.bind(titleBar);

      return new FtMessageChatActivityBinding((LinearLayout) rootView, commonWords,
          binding_ftLocationHorseMan, binding_ftOrderStatusCard, ivVoiceRecode, layoutPlayAudio,
          messageActivityBackground, messageActivityLayout, messageActivityListViewContainer,
          messageListView, binding_stopChatting, teamNotifyBarPanel, timerTip, timerTipContainer,
          binding_titleBar);
    }
    // Only a break reaches here. For example, if timer_tip_container alone is absent, the eleven
    // lookups before it succeeded, three nested binds have already run, and the message ends with
    // the timer_tip_container resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

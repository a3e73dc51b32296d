/*
 * Binds the activity_sys_reward_deliverer_detail_layout layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate overloads end in bind, and callers can also call bind directly
 * with a root they inflated themselves. bind looks up eleven child views by id and calls the
 * private constructor only when all of them are found. Otherwise no binding is built, and a
 * NullPointerException names the first missing id.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ActivitySysRewardDelivererDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is typed as LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView amountIcon;

  @NonNull
  public final TextView arrivalTimeTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView rewardAmountTv;

  @NonNull
  public final TextView rewardOrderNote;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView rewardTimeText;

  @NonNull
  public final TextView rewardTimeTv;

  @NonNull
  public final TextView rewardTitle;

  /**
   * The layout must declare title_bar_layout on a ConstraintLayout; a view of another class under
   * that id makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  private ActivitySysRewardDelivererDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView amountIcon, @NonNull TextView arrivalTimeTv, @NonNull ImageView backIv,
      @NonNull TextView promptText, @NonNull TextView rewardAmountTv,
      @NonNull TextView rewardOrderNote, @NonNull TextView rewardText,
      @NonNull TextView rewardTimeText, @NonNull TextView rewardTimeTv,
      @NonNull TextView rewardTitle, @NonNull ConstraintLayout titleBarLayout) {
    this.rootView = rootView;
    this.amountIcon = amountIcon;
    this.arrivalTimeTv = arrivalTimeTv;
    this.backIv = backIv;
    this.promptText = promptText;
    this.rewardAmountTv = rewardAmountTv;
    this.rewardOrderNote = rewardOrderNote;
    this.rewardText = rewardText;
    this.rewardTimeText = rewardTimeText;
    this.rewardTimeTv = rewardTimeTv;
    this.rewardTitle = rewardTitle;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysRewardDelivererDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysRewardDelivererDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. attachToRoot
    // stays false so inflate returns the layout's own root rather than the parent, and that root
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_sys_reward_deliverer_detail_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the return value; parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysRewardDelivererDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every path through this block either returns a binding or breaks out, so the code after it
    // runs only when a view is missing.
    missingId: {
      id = R.id.amount_icon;
      // Lookups run in this fixed order: if amount_icon and back_iv were both absent, the error
      // would name only amount_icon.
      ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountIcon == null) {
        break missingId;
      }

      id = R.id.arrival_time_tv;
      TextView arrivalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.reward_amount_tv;
      TextView rewardAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountTv == null) {
        break missingId;
      }

      id = R.id.reward_order_note;
      TextView rewardOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (rewardOrderNote == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.reward_time_text;
      TextView rewardTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTimeText == null) {
        break missingId;
      }

      id = R.id.reward_time_tv;
      TextView rewardTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTimeTv == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySysRewardDelivererDetailLayoutBinding((LinearLayout) rootView, amountIcon,
          arrivalTimeTv, backIv, promptText, rewardAmountTv, rewardOrderNote, rewardText,
          rewardTimeText, rewardTimeTv, rewardTitle, titleBarLayout);
    }
    // getResourceName gives the full package:type/entry form, so a missing reward_title yields a
    // message ending in id/reward_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

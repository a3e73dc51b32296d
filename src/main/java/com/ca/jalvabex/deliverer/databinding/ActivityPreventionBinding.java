/*
 * Binds the prevention screen: a toolbar with a left icon and right text, two TakePhotoView
 * panels, a bottom bar and several text views. Instances come from bind, either directly or
 * through the inflate overloads, which inflate the layout and hand its root over. bind resolves
 * ten IDs in a fixed order; the first one not found stops the search and is named in a
 * NullPointerException, so callers never get a binding with a null field. All references are
 * final, so they cannot be swapped after binding.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.prevention.view.TakePhotoView;

public final class ActivityPreventionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * photoviewLogo and photoviewSelf share the TakePhotoView type but are told apart only by their
   * IDs, photoview_logo and photoview_self.
   */
  @NonNull
  public final TakePhotoView photoviewLogo;

  @NonNull
  public final TakePhotoView photoviewSelf;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvCarStickerLabel;

  @NonNull
  public final TextView tvSkipProcess;

  @NonNull
  public final TextView tvStartOrder;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToolbarRight;

  /**
   * Private, so the only path in is through bind, after all ten references are known to be
   * non-null.
   */
  private ActivityPreventionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llBottom, @NonNull TakePhotoView photoviewLogo,
      @NonNull TakePhotoView photoviewSelf, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvCarStickerLabel, @NonNull TextView tvSkipProcess,
      @NonNull TextView tvStartOrder, @NonNull TextView tvTips, @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llBottom = llBottom;
    this.photoviewLogo = photoviewLogo;
    this.photoviewSelf = photoviewSelf;
    this.rlToolbar = rlToolbar;
    this.tvCarStickerLabel = tvCarStickerLabel;
    this.tvSkipProcess = tvSkipProcess;
    this.tvStartOrder = tvStartOrder;
    this.tvTips = tvTips;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent separately when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static ActivityPreventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prevention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreventionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its ID to id first, so the code after the block can report whichever one
    // broke out. For example, if iv_left through tv_skip_process resolve but tv_start_order does
    // not, the exception names tv_start_order, and tv_tips and tv_toolbar_right are never
    // searched. The order of these steps sets which ID is reported when several are missing.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.photoview_logo;
      // Typed as TakePhotoView, so the view with this ID must be that class or a subclass, or the
      // typed lookup fails.
      TakePhotoView photoviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (photoviewLogo == null) {
        break missingId;
      }

      id = R.id.photoview_self;
      TakePhotoView photoviewSelf = ViewBindings.findChildViewById(rootView, id);
      if (photoviewSelf == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_car_sticker_label;
      TextView tvCarStickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStickerLabel == null) {
        break missingId;
      }

      id = R.id.tv_skip_process;
      TextView tvSkipProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipProcess == null) {
        break missingId;
      }

      id = R.id.tv_start_order;
      TextView tvStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrder == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_right;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root is cast to
      // ConstraintLayout, so the layout's root must be of that type.
      return new ActivityPreventionBinding((ConstraintLayout) rootView, ivLeft, llBottom,
          photoviewLogo, photoviewSelf, rlToolbar, tvCarStickerLabel, tvSkipProcess, tvStartOrder,
          tvTips, tvToolbarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_verify_code_layout layout, rooted at a ConstraintLayout, to a close icon,
 * three TextViews and a VerificationCodeView. Both inflate overloads end in bind. bind resolves
 * the five ids in declaration order and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.widget.passwords.VerificationCodeView;

public final class ActivityVerifyCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView mobileLabelTv;

  @NonNull
  public final TextView retrySendCode;

  /**
   * Typed as VerificationCodeView, so the layout must declare vcv_code with that class; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final VerificationCodeView vcvCode;

  private ActivityVerifyCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull TextView labelTv,
      @NonNull TextView mobileLabelTv, @NonNull TextView retrySendCode,
      @NonNull VerificationCodeView vcvCode) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.labelTv = labelTv;
    this.mobileLabelTv = mobileLabelTv;
    this.retrySendCode = retrySendCode;
    this.vcvCode = vcvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs. The
    // parent only supplies LayoutParams and is null when called from the one-argument overload.
    View root = inflater.inflate(R.layout.activity_verify_code_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.mobile_label_tv;
      TextView mobileLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabelTv == null) {
        break missingId;
      }

      id = R.id.retry_send_code;
      TextView retrySendCode = ViewBindings.findChildViewById(rootView, id);
      if (retrySendCode == null) {
        break missingId;
      }

      id = R.id.vcv_code;
      VerificationCodeView vcvCode = ViewBindings.findChildViewById(rootView, id);
      if (vcvCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ActivityVerifyCodeLayoutBinding((ConstraintLayout) rootView, closeIv, labelTv,
          mobileLabelTv, retrySendCode, vcvCode);
    }
    // For example, a layout that has the other four ids but lacks vcv_code fails only on the last
    // lookup, and the message ends in id/vcv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the seven views of the mobile-number input screen, so callers need no
 * findViewById. inflate builds the layout and passes its root to bind. bind looks up each view by
 * id and fails at once if any is absent. getRoot returns the ConstraintLayout that a caller hands
 * to setContentView or adds to a parent.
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
import com.ca.jalvabex.delivery.widget.clear.ClearEditText;

/**
 * Binding for activity_common_mobile_input_layout under a ConstraintLayout root.
 */
public final class ActivityCommonMobileInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView modifyMobileArrowTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ClearEditText userMobileEt;

  private ActivityCommonMobileInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv,
      @NonNull TextView countryCodeTv,
      @NonNull TextView labelTv,
      @NonNull TextView modifyMobileArrowTv,
      @NonNull TextView promptTv,
      @NonNull TextView submitBtn,
      @NonNull ClearEditText userMobileEt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.countryCodeTv = countryCodeTv;
    this.labelTv = labelTv;
    this.modifyMobileArrowTv = modifyMobileArrowTv;
    this.promptTv = promptTv;
    this.submitBtn = submitBtn;
    this.userMobileEt = userMobileEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonMobileInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonMobileInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true, inflate would return the parent rather than
    // the layout root, and bind needs the root. The parent still supplies the layout params, and
    // addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.activity_common_mobile_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonMobileInputLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the failure path below can name the view that was not
    // found.
    int id;
    // Each lookup searches the root's descendants. The first null breaks out of this labeled block
    // to the exception, instead of building a binding with a gap.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.modify_mobile_arrow_tv;
      TextView modifyMobileArrowTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileArrowTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.user_mobile_et;
      ClearEditText userMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (userMobileEt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCommonMobileInputLayoutBinding((ConstraintLayout) rootView, closeIv, countryCodeTv, labelTv, modifyMobileArrowTv, promptTv, submitBtn, userMobileEt);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, when the
    // submit_btn lookup failed, the message ends in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

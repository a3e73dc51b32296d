/*
 * Binds the captcha dialog layout inside a LinearLayout root: a code input field, the captcha
 * image, two inner containers, a check action, a title and an error text. The inflate overloads
 * build the view tree and pass it to bind. bind finds all seven children by ID before constructing
 * anything and throws a NullPointerException naming the first absent one, so callers can use every
 * field without null checks.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class FragmentCaptchaCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so callers can read the entered code without casting.
   */
  @NonNull
  public final EditText etCaptchaCode;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final LinearLayout llCaptchaInputView;

  @NonNull
  public final LinearLayout llCaptchaView;

  @NonNull
  public final TextView tvCheckCaptcha;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvError;

  private FragmentCaptchaCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCaptchaCode, @NonNull ImageView ivCaptcha,
      @NonNull LinearLayout llCaptchaInputView, @NonNull LinearLayout llCaptchaView,
      @NonNull TextView tvCheckCaptcha, @NonNull TextView tvDialogTitle, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etCaptchaCode = etCaptchaCode;
    this.ivCaptcha = ivCaptcha;
    this.llCaptchaInputView = llCaptchaInputView;
    this.llCaptchaView = llCaptchaView;
    this.tvCheckCaptcha = tvCheckCaptcha;
    this.tvDialogTitle = tvDialogTitle;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while the root stays detached until the optional addView;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_captcha_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching the root's descendants, so the throw below always names
    // the lookup that failed. A view with the matching ID but a different class fails with
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.et_captcha_code;
      EditText etCaptchaCode = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaCode == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.ll_captcha_input_view;
      LinearLayout llCaptchaInputView = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaInputView == null) {
        break missingId;
      }

      id = R.id.ll_captcha_view;
      LinearLayout llCaptchaView = ViewBindings.findChildViewById(rootView, id);
      if (llCaptchaView == null) {
        break missingId;
      }

      id = R.id.tv_check_captcha;
      TextView tvCheckCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a missing child is reported before
      // a wrong root type.
      return new FragmentCaptchaCodeDialogBinding((LinearLayout) rootView, etCaptchaCode, ivCaptcha,
          llCaptchaInputView, llCaptchaView, tvCheckCaptcha, tvDialogTitle, tvError);
    }
    // For example, a missing tv_error leaves id at R.id.tv_error, and getResourceName expands it
    // to a full name ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

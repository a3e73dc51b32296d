/*
 * Binds a popup layout whose only exposed view is its ShadowLinearLayout root, which appears both
 * as the root and as llDeleteImMessage. bind performs no child lookups, so the only failures are a
 * null view or a root of another type.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.shadow.ShadowLinearLayout;

import com.ca.jalvabex.deliverer.R;

public final class DeleteImMessagePopupWindowBinding implements ViewBinding {
  @NonNull
  private final ShadowLinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ShadowLinearLayout llDeleteImMessage;

  private DeleteImMessagePopupWindowBinding(@NonNull ShadowLinearLayout rootView,
      @NonNull ShadowLinearLayout llDeleteImMessage) {
    this.rootView = rootView;
    this.llDeleteImMessage = llDeleteImMessage;
  }

  @Override
  @NonNull
  public ShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteImMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteImMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_im_message_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteImMessagePopupWindowBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ShadowLinearLayout llDeleteImMessage = (ShadowLinearLayout) rootView;

    return new DeleteImMessagePopupWindowBinding((ShadowLinearLayout) rootView, llDeleteImMessage);
  }
}

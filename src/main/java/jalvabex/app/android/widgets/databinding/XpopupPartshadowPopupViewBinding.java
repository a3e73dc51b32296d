/*
 * Wraps the part-shadow popup layout, whose root PartShadowContainer is also the attach-popup
 * container. bind does no child lookups, only a null check and a cast, and both inflate methods
 * route through it.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.dialog.xpopup.widget.PartShadowContainer;

import jalvabex.app.android.widgets.R;

public final class XpopupPartshadowPopupViewBinding implements ViewBinding {
  @NonNull
  private final PartShadowContainer rootView;

  @NonNull
  public final PartShadowContainer attachPopupContainer;

  private XpopupPartshadowPopupViewBinding(@NonNull PartShadowContainer rootView,
      @NonNull PartShadowContainer attachPopupContainer) {
    this.rootView = rootView;
    this.attachPopupContainer = attachPopupContainer;
  }

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPartshadowPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPartshadowPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; the view is added afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout._xpopup_partshadow_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPartshadowPopupViewBinding bind(@NonNull View rootView) {
    // A null root throws here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // attachPopupContainer is the root itself, so a root of any other class throws
    // ClassCastException.
    PartShadowContainer attachPopupContainer = (PartShadowContainer) rootView;

    return new XpopupPartshadowPopupViewBinding((PartShadowContainer) rootView,
        attachPopupContainer);
  }
}

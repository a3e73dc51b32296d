/*
 * Wraps the full-screen popup layout, whose root frame layout serves as the popup container. No
 * child lookups happen, so bind only needs a non-null FrameLayout root. Both inflate methods end
 * in bind.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class XpopupFullscreenPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullPopupContainer;

  private XpopupFullscreenPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullPopupContainer) {
    this.rootView = rootView;
    this.fullPopupContainer = fullPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupFullscreenPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupFullscreenPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout._xpopup_fullscreen_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupFullscreenPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fullPopupContainer and the root are one object, so getRoot and this field always agree.
    FrameLayout fullPopupContainer = (FrameLayout) rootView;

    return new XpopupFullscreenPopupViewBinding((FrameLayout) rootView, fullPopupContainer);
  }
}

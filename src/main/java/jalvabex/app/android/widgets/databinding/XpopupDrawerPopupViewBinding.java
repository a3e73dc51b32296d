/*
 * Wraps the drawer-popup layout: the root is a PopupDrawerLayout, and a frame layout inside it
 * holds the drawer content. bind looks up that one child and reuses the root as drawerLayout, so
 * getRoot and drawerLayout return the same object. Both inflate methods end in bind.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.dialog.xpopup.widget.PopupDrawerLayout;

import jalvabex.app.android.widgets.R;

public final class XpopupDrawerPopupViewBinding implements ViewBinding {
  @NonNull
  private final PopupDrawerLayout rootView;

  @NonNull
  public final FrameLayout drawerContentContainer;

  @NonNull
  public final PopupDrawerLayout drawerLayout;

  private XpopupDrawerPopupViewBinding(@NonNull PopupDrawerLayout rootView,
      @NonNull FrameLayout drawerContentContainer, @NonNull PopupDrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerContentContainer = drawerContentContainer;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, and only when asked; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout._xpopup_drawer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupDrawerPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup, so reaching the exception always means drawerContentContainer was
      // absent.
      id = R.id.drawerContentContainer;
      FrameLayout drawerContentContainer = (FrameLayout) rootView.findViewById(id);
      if (drawerContentContainer == null) {
        break missingId;
      }

      // Reusing the root means drawerLayout is never looked up and can never be the missing view;
      // a root of another type throws ClassCastException.
      PopupDrawerLayout drawerLayout = (PopupDrawerLayout) rootView;

      return new XpopupDrawerPopupViewBinding((PopupDrawerLayout) rootView, drawerContentContainer,
          drawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ft_recent_contacts layout: a FrameLayout root holding an emptyBg TextView and a
 * RecyclerView. The messagesListLayout field is not looked up by ID, so it and getRoot return the
 * same object. Both inflate overloads end in bind, which throws if emptyBg or recycler_view is
 * missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class FtRecentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyBg;

  /**
   * Same instance as rootView, assigned in bind without any lookup.
   */
  @NonNull
  public final FrameLayout messagesListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FtRecentContactsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyBg,
      @NonNull FrameLayout messagesListLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.messagesListLayout = messagesListLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true the root is added with
    // addView, so parent must not be null.
    View root = inflater.inflate(R.layout.ft_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtRecentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyBg;
      TextView emptyBg = rootView.findViewById(id);
      if (emptyBg == null) {
        break missingId;
      }

      // The root layout itself is the messages list layout
      FrameLayout messagesListLayout = (FrameLayout) rootView;

      // The field recyclerView is found under the layout ID recycler_view, so this lookup depends
      // on that exact ID spelling.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FtRecentContactsBinding((FrameLayout) rootView, emptyBg, messagesListLayout,
          recyclerView);
    }
    // id holds whichever of emptyBg or recycler_view was not found; resolving its name turns the
    // numeric ID into a readable one for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

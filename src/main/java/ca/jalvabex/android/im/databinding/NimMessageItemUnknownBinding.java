/*
 * Binds the layout R.layout.nim_message_item_unknown: a RelativeLayout root that is also the
 * messageItemUnsupportContainer field, holding a title TextView, a description TextView and an
 * ImageView. inflate builds the tree and passes it to bind, which looks up the description, image
 * and title in that order and throws, naming the first one absent. The container needs no lookup
 * because it is the root itself. Fields are final and set only through the private constructor, so
 * a returned binding always holds all four views.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimMessageItemUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not through findViewById.
   */
  @NonNull
  public final RelativeLayout messageItemUnsupportContainer;

  @NonNull
  public final TextView messageItemUnsupportDesc;

  @NonNull
  public final ImageView messageItemUnsupportImage;

  @NonNull
  public final TextView messageItemUnsupportTitle;

  private NimMessageItemUnknownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageItemUnsupportContainer,
      @NonNull TextView messageItemUnsupportDesc, @NonNull ImageView messageItemUnsupportImage,
      @NonNull TextView messageItemUnsupportTitle) {
    this.rootView = rootView;
    this.messageItemUnsupportContainer = messageItemUnsupportContainer;
    this.messageItemUnsupportDesc = messageItemUnsupportDesc;
    this.messageItemUnsupportImage = messageItemUnsupportImage;
    this.messageItemUnsupportTitle = messageItemUnsupportTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding.getRoot to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static NimMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attaching happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemUnknownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast instead of a lookup, so a root of another class throws ClassCastException here
      // before any ID is checked.
      RelativeLayout messageItemUnsupportContainer = (RelativeLayout) rootView;

      // Checked in the order desc, image, title; with desc and title both missing, only
      // message_item_unsupport_desc is reported.
      id = R.id.message_item_unsupport_desc;
      TextView messageItemUnsupportDesc = rootView.findViewById(id);
      if (messageItemUnsupportDesc == null) {
        break missingId;
      }

      id = R.id.message_item_unsupport_image;
      ImageView messageItemUnsupportImage = rootView.findViewById(id);
      if (messageItemUnsupportImage == null) {
        break missingId;
      }

      id = R.id.message_item_unsupport_title;
      TextView messageItemUnsupportTitle = rootView.findViewById(id);
      if (messageItemUnsupportTitle == null) {
        break missingId;
      }

      return new NimMessageItemUnknownBinding((RelativeLayout) rootView,
          messageItemUnsupportContainer, messageItemUnsupportDesc, messageItemUnsupportImage,
          messageItemUnsupportTitle);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name in
    // package:id/entry form, such as the one for message_item_unsupport_title when only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

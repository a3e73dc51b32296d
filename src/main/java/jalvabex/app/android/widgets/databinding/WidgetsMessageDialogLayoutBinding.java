/*
 * Gives typed access to the widgets_message_dialog_layout: after inflation, bind checks three
 * required children by ID and packs them with the root into an immutable instance. The root
 * doubles as messageLayout, so both fields refer to one RelativeLayout. A missing child ends
 * binding with an exception naming its resource.
 */
package jalvabex.app.android.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jalvabex.app.android.widgets.R;

public final class WidgetsMessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final ImageView skipIcon;

  @NonNull
  public final TextView title;

  private WidgetsMessageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageLayout, @NonNull TextView msgContent,
      @NonNull ImageView skipIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.msgContent = msgContent;
    this.skipIcon = skipIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; addView then attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.widgets_message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsMessageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child is present.
      RelativeLayout messageLayout = (RelativeLayout) rootView;

      id = R.id.msg_content;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.skip_icon;
      ImageView skipIcon = rootView.findViewById(id);
      if (skipIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new WidgetsMessageDialogLayoutBinding((RelativeLayout) rootView, messageLayout,
          msgContent, skipIcon, title);
    }
    // id still holds the lookup that broke out, so the message names the first absent view in the
    // order msg_content, skip_icon, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

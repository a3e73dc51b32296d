/*
 * Typed view binding for the stop-chatting state layout. inflate creates the view tree and passes
 * it to bind, which finds the one required TextView by id and wraps it together with the
 * LinearLayout root. If the view is missing, bind throws rather than return a half-filled binding.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * Holds typed references to the views of R.layout.ft_message_state_stop.
 */
public final class FtMessageStateStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStopChatting;

  private FtMessageStateStopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStopChatting) {
    this.rootView = rootView;
    this.tvStopChatting = tvStopChatting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtMessageStateStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMessageStateStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params and the call
    // returns the new root rather than the parent. Attaching, when asked for, happens through
    // addView below.
    View root = inflater.inflate(R.layout.ft_message_state_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMessageStateStopBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to one error path. At that
    // point id still holds the id that was not found, and getResourceName turns it into a readable
    // name for the message.
    missingId: {
      id = R.id.tvStopChatting;
      TextView tvStopChatting = rootView.findViewById(id);
      if (tvStopChatting == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout.
      return new FtMessageStateStopBinding((LinearLayout) rootView, tvStopChatting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

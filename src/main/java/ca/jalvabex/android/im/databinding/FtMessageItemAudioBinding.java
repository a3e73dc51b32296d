/*
 * Holds typed references to the four child views of the ft_message_item_audio layout, whose root
 * must be a LinearLayout. inflate creates the tree and always passes it on to bind. bind resolves
 * the four ids in a fixed order and throws at the first absent one, so a returned instance never
 * holds a null view.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class FtMessageItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageItemAudioContainer;

  @NonNull
  public final TextView messageItemAudioDuration;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  @NonNull
  public final ImageView messageItemAudioUnreadIndicator;

  /**
   * Private, so every instance comes from bind after all four lookups succeeded.
   */
  private FtMessageItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageItemAudioContainer, @NonNull TextView messageItemAudioDuration,
      @NonNull ImageView messageItemAudioPlayingAnimation,
      @NonNull ImageView messageItemAudioUnreadIndicator) {
    this.rootView = rootView;
    this.messageItemAudioContainer = messageItemAudioContainer;
    this.messageItemAudioDuration = messageItemAudioDuration;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
    this.messageItemAudioUnreadIndicator = messageItemAudioUnreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; the parent, when given, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.ft_message_item_audio, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMessageItemAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.message_item_audio_container;
      FrameLayout messageItemAudioContainer = rootView.findViewById(id);
      if (messageItemAudioContainer == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView messageItemAudioDuration = rootView.findViewById(id);
      if (messageItemAudioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = rootView.findViewById(id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.message_item_audio_unread_indicator;
      ImageView messageItemAudioUnreadIndicator = rootView.findViewById(id);
      if (messageItemAudioUnreadIndicator == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child was found.
      return new FtMessageItemAudioBinding((LinearLayout) rootView, messageItemAudioContainer,
          messageItemAudioDuration, messageItemAudioPlayingAnimation,
          messageItemAudioUnreadIndicator);
    }
    // For example, if message_item_audio_playing_animation is missing, id still holds that third
    // id here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
